package com.lanmerex.label_manage;

import com.lanmerex.config.UserConfig;
import com.lanmerex.mydisk.CommonResponse;

import sw.l_2;

import sz.b_2;
import sz.o_2;

public interface LabelManageApi {

    /**
     * These two paths have no leading slash, unlike the rest. A relative path and an absolute path
     * resolve differently against a base URL.
     */
    @b_2("common/unit_info")
    l_2<GetUserLabelInfoResponse> getUserLabelInfo(@o_2 GetUserLabelInfoRequest dto);

    @b_2("bundle/unit_add")
    l_2<AddUserLabelResponse> addUserLabel(@o_2 AddUserLabelRequest dto);

    /**
     * The ban, unban and banned-list calls all return UserConfig.BannedInfoSt rather than
     * CommonResponse.
     */
    @b_2("/user/set_ban_unit")
    l_2<UserConfig.BannedInfoSt> setBanUnit(@o_2 SetBanUserRequest dto);

    @b_2("/user/set_unit_remark")
    l_2<CommonResponse> setUnitRemark(@o_2 SetUnitRemarkRequest dto);

    @b_2("/user/unset_ban_unit")
    l_2<UserConfig.BannedInfoSt> closeBanUnit(@o_2 CloseBanUserRequest dto);

    @b_2("/user/get_banned_units")
    l_2<UserConfig.BannedInfoSt> getBannedList(@o_2 GetBanListRequest dto);

    @b_2("/bundle/create")
    l_2<CreateLabelResponse> createLabel(@o_2 CreateLabelRequest dto);

    @b_2("/bundle/get")
    l_2<GetLabelDataResponse> getLabelData(@o_2 GetLabelDataRequest dto);

    @b_2("/bundle/modify")
    l_2<ModifyLabelDataResponse> modifyLabelData(@o_2 ModifyLabelDataRequest dto);

    @b_2("/bundle/units_remove")
    l_2<CommonResponse> removeUnit(@o_2 UnitRemoveRequest dto);

    @b_2("/bundle/units_update")
    l_2<CommonResponse> unitUpdate(@o_2 UnitUpdateRequest dto);
}
