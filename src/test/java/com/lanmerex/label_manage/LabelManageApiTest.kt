package com.lanmerex.label_manage

import backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import service.BaseTranslationService

@RunWith(RobolectricTestRunner::class)
class LabelManageApiTest {

    /** A label is created, a user filed under it, banned and remarked; the backend answers what was kept. */
    @Test
    fun labelsBansAndRemarksKept() {
        val backend = Backend()
        System.setProperty(BaseTranslationService.URL_SETTING, backend.url("/"))
        val api = BaseTranslationService().getService(LabelManageApi::class.java)

        val label = api.createLabel(CreateLabelRequest(1, "Work")).execute().body()!!
        assertEquals(1, label.bundleType)
        api.addUserLabel(AddUserLabelRequest(1, Unit(7L, label.bundleId, 42, "Ann", 1))).execute()
        val data = api.getLabelData(GetLabelDataRequest(null, 1, true)).execute().body()!!
        assertEquals(listOf("Work"), data.bundleList!!.map { it.name })
        assertEquals(listOf(42L), data.unitList!!.map { it.id })

        val banned = api.setBanUnit(SetBanUserRequest(1, BannedUnitInfo(42, 7, "Ann", 1, 1))).execute().body()!!
        assertEquals(listOf(42L), banned.bannedList!!.flatMap { it.bannedUnitList }.map { it.id })
        api.setUnitRemark(SetUnitRemarkRequest(RemarkInfo(42, "Ann", 1, "Ann from work"))).execute()
        val info = api.getUserLabelInfo(GetUserLabelInfoRequest(42)).execute().body()!!
        assertEquals("Ann from work", info.remarkInfo.remarkName)
        assertEquals(label.bundleId, info.bundleUnitInfo.bundleId)
        api.closeBanUnit(CloseBanUserRequest(1, 42)).execute()
        assertEquals(emptyList<Long>(), api.getBannedList(GetBanListRequest(1)).execute().body()!!.bannedList!!.flatMap { it.bannedUnitList }.map { it.id })
        backend.stop()
    }
}
