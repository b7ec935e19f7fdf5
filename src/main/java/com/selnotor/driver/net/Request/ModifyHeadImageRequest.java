/*
 * Holds a picture link and extends BaseResponse, so it also has that type's members.
 */
package com.selnotor.driver.net.Request;

import com.selnotor.common.network.model.BaseResponse;

public class ModifyHeadImageRequest extends BaseResponse {

  /**
   * 新头像图片链接
   */
  public String picUrl;

}
