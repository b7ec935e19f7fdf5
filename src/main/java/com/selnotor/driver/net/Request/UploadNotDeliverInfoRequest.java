/*
 * Bundles an address id, a task number, an integer reason type, a remark and an ImgUrl list; the
 * constructor stores mMemo as remark, and only the image list is public.
 */
package com.selnotor.driver.net.Request;

import com.selnotor.driver.net.Response.ImgUrl;

import java.util.List;

public class UploadNotDeliverInfoRequest {
    String remark;
    String addressId;
    int reasonType;
    String taskNo;
    public List<ImgUrl> list;

    public UploadNotDeliverInfoRequest(String mAddressId, String mTaskNo, int mReasonType, String mMemo, List<ImgUrl> mImageList) {
        addressId = mAddressId;
        reasonType = mReasonType;
        remark = mMemo;
        taskNo = mTaskNo;
        list = mImageList;
    }
}
