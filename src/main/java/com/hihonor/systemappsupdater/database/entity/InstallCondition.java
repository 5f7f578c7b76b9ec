package com.hihonor.systemappsupdater.database.entity;

/**
 * 表示安装条件的常量接口。
 * 该接口包含安装时间、应用状态和设备状态的常量定义。
 */
public interface InstallCondition {
    // 安装时间的常量定义
    /** 无时间限制，表示安装可以在任意时间进行。 */
    int INSTALL_TIME_UNLIMITED = 0;
    /** 夜间，表示安装只能在夜间进行。 */
    int INSTALL_TIME_NIGHT = 1;

    /** 无应用状态限制，表示安装可以在任意应用状态下进行。 */
    int APP_STATE_UNLIMITED = 0;
    /** 应用未在前台运行，表示安装只能在应用未在前台运行时进行。 */
    int APP_STATE_NOT_FOREGROUND = 1;
    /** 应用未运行，表示安装只能在应用未运行时进行。 */
    int APP_STATE_NOT_RUNNING = 2;

    /** 无设备状态限制，表示安装可以在任意设备状态下进行。 */
    int DEVICE_STATE_UNLIMITED = 0;
    /** 无蓝牙连接，表示安装只能在没有连接蓝牙设备时进行。 */
    int DEVICE_STATE_NO_BLUETOOTH_CONNECT = 1;
    /** 无音频播放，表示安装只能在没有音频播放时进行。 */
    int DEVICE_STATE_NO_AUDIO_PLAY = 2;
    /** 电池电量充足，表示安装只能在电池电量充足时进行。 */
    int DEVICE_STATE_BATTERY_ENOUGH = 4;
    /** 无电话通话，表示安装只能在没有电话通话时进行。 */
    int DEVICE_STATE_NO_CALL = 8;
    /** 屏幕关闭，表示安装只能在屏幕关闭时进行。 */
    int DEVICE_STATE_SCREEN_OFF = 16;
}
