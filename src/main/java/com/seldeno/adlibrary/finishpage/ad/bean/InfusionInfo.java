/*
 * Bean posted to report/infusion, one per app-open or download event, and serialized by Gson under
 * these field names together with the inherited ones.
 */
package com.seldeno.adlibrary.finishpage.ad.bean;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;

/**
 * A report of an infusion (another app opened or downloaded from a page).
 */
public class InfusionInfo extends HttpCommentBean {
    private String infusionPage;
    private String infusionStyle;
    private String infusionPkg;
    private String infusionAction;
    /**
     * A long, so it is always written, as 0 until setReportTime runs; the report test expects a
     * positive value.
     */
    private long reportTime;

    public void setInfusionPage(String infusionPage) {
        this.infusionPage = infusionPage;
    }

    public void setInfusionStyle(String infusionStyle) {
        this.infusionStyle = infusionStyle;
    }

    public void setInfusionPkg(String infusionPkg) {
        this.infusionPkg = infusionPkg;
    }

    public void setInfusionAction(String infusionAction) {
        this.infusionAction = infusionAction;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    @Override
    public String toString() {
        // Leaves out reportTime and the inherited fields, so log lines show only the four strings,
        // with an unset one printed as null.
        return "InfusionInfo{page=" + infusionPage + ", style=" + infusionStyle + ", pkg=" + infusionPkg + ", action=" + infusionAction + "}";
    }
}
