/*
 * Wraps a single list of MissionProcessingDescribe entries and nothing else.
 */
package com.selnotor.driver.net.Response;

import java.util.List;

public class GetProcessingMissionList {
    public List<MissionProcessingDescribe> list;
}
