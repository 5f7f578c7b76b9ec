package com.hihonor.updater.receiver;

/**
 * WIFI状态改变广播接收器
 */
public class WifiStateChangeReceiverWithoutConditions extends WifiStateChangeReceiver {
}
