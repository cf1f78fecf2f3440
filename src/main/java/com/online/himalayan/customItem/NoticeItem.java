/*
 * Holds one notice's id and subject, as NoticeActivity reads them from the n_id and notice_subject
 * keys of each data record.
 */
package com.online.himalayan.customItem;

public class NoticeItem {

    private String noticeId;
    private String noticeSubject;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeSubject() {
        return noticeSubject;
    }

    public void setNoticeSubject(String noticeSubject) {
        this.noticeSubject = noticeSubject;
    }
}
