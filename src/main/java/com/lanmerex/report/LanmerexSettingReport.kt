/*
 * Reports settings-page and side-menu clicks and exposures through AnalyticsReporter; click events
 * carry only the click type's functionId, and exposures carry no parameters.
 */
package com.lanmerex.report

import analytics.AnalyticsReporter
import clicktype.SettingClickType
import clicktype.SlideMenuClickType

public object LanmerexSettingReport {
    public fun reportClickInSettingPage(clickType: SettingClickType) {
        val map = LinkedHashMap<String, Any>()
        map["function_id"] = clickType.functionId
        AnalyticsReporter.report("click_in_setting_page", map)
    }

    public fun reportClickInSlideMenu(clickType: SlideMenuClickType) {
        val map = LinkedHashMap<String, Any>()
        map["function_id"] = clickType.functionId
        // Side-menu clicks use the side-page event name, matching reportSlideExposure.
        AnalyticsReporter.report("click_in_side_page", map)
    }

    public fun reportSettingExposure() {
        AnalyticsReporter.report("setting_page_exposure")
    }

    public fun reportSlideExposure() {
        AnalyticsReporter.report("side_page_exposure")
    }
}
