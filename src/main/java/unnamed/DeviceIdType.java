/*
 * Four device identifier kinds, with no fields or behaviour per constant.
 */
package unnamed;

public enum DeviceIdType {
    IMEI,
    UDID,
    SN,
    EMPTY;

    DeviceIdType() {
    }
}
