package com.xg.updatelib.bean;

/**
 * Body of the version check (ICheckVersionService.checkVersion).
 */
public class UpdateRequest {
}
