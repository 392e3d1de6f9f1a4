/*
 * Bean posted to report/event that names one user event; Gson writes eventId, the long reportTime
 * (0 if never set) and the inherited fields.
 */
package com.seldeno.adlibrary.finishpage.ad.bean;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;

/**
 * A report of one user event.
 */
public class UserEventInfo extends HttpCommentBean {
    private String eventId;
    private long reportTime;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }
}
