/*
 * Bundles an address id, a task number, a remark and an ImgUrl list; the constructor stores mMemo
 * as remark, and only the list is public.
 */
package com.selnotor.driver.net.Request;

import com.selnotor.driver.net.Response.ImgUrl;

import java.util.List;

public class UploadDeliverInfoRequest {
    String remark;
    String addressId;
    String taskNo;
    public List<ImgUrl> list;

    public UploadDeliverInfoRequest(String mAddressId, String mTaskNo, String mMemo, List<ImgUrl> mImageList) {
        addressId = mAddressId;
        remark = mMemo;
        taskNo = mTaskNo;
        list = mImageList;
    }
}
