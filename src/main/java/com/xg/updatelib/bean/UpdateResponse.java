package com.xg.updatelib.bean;

/**
 * Reply of the version check (ICheckVersionService.checkVersion).
 */
public class UpdateResponse {
}
