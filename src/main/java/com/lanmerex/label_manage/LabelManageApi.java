/*
 * Retrofit service that declares POST endpoints for label bundles and user units. It covers
 * reading and adding unit labels, banning and unbanning units, setting remarks, and creating,
 * reading, modifying and updating bundles and their units. Each call sends its request object as
 * the body.
 */
package com.lanmerex.label_manage;

import com.lanmerex.config.UserConfig;
import com.lanmerex.mydisk.CommonResponse;

import retrofit2.Call;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface LabelManageApi {

    /**
     * This path and bundle/unit_add have no leading slash, so Retrofit resolves them against the
     * base URL's path; the slash-prefixed paths below resolve from the host root instead.
     */
    @POST("common/unit_info")
    Call<GetUserLabelInfoResponse> getUserLabelInfo(@Body GetUserLabelInfoRequest dto);

    @POST("bundle/unit_add")
    Call<AddUserLabelResponse> addUserLabel(@Body AddUserLabelRequest dto);

    @POST("/user/set_ban_unit")
    Call<UserConfig.BannedInfoSt> setBanUnit(@Body SetBanUserRequest dto);

    @POST("/user/set_unit_remark")
    Call<CommonResponse> setUnitRemark(@Body SetUnitRemarkRequest dto);

    @POST("/user/unset_ban_unit")
    Call<UserConfig.BannedInfoSt> closeBanUnit(@Body CloseBanUserRequest dto);

    @POST("/user/get_banned_units")
    Call<UserConfig.BannedInfoSt> getBannedList(@Body GetBanListRequest dto);

    @POST("/bundle/create")
    Call<CreateLabelResponse> createLabel(@Body CreateLabelRequest dto);

    @POST("/bundle/get")
    Call<GetLabelDataResponse> getLabelData(@Body GetLabelDataRequest dto);

    @POST("/bundle/modify")
    Call<ModifyLabelDataResponse> modifyLabelData(@Body ModifyLabelDataRequest dto);

    @POST("/bundle/units_remove")
    Call<CommonResponse> removeUnit(@Body UnitRemoveRequest dto);

    @POST("/bundle/units_update")
    Call<CommonResponse> unitUpdate(@Body UnitUpdateRequest dto);
}
