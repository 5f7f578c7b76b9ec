/* Stand-in for the vendor fork of the okdownload library (not served): the speed model a listener gets. */
package com.hihonor.cloudclient.okdownload.core.listener.assist;

import com.hihonor.cloudclient.okdownload.SpeedCalculator;

public class Listener4SpeedAssistExtend {
    public static class Listener4SpeedModel {
        private final SpeedCalculator taskSpeed = new SpeedCalculator();

        public SpeedCalculator getTaskSpeed() {
            return taskSpeed;
        }
    }
}
