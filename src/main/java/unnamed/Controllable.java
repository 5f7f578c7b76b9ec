/*
 * Objects that own a controller and can be disposed. ControllableHelper releases the controller
 * only while it reports active, and wraps the object into a composite controller through
 * ControlTarget.Helper.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 可控制对象接口。
 *
 * @see ControlTarget
 */
public interface Controllable extends ControlTarget {

    /**
     * 获得控制协调器。
     *
     * @return 控制协调器。
     */
    @NotNull
    CoroutineScopeKey getController();

    void dispose();

    final class ControllableHelper {

        /**
         * 如果控制器处于活动状态，则释放。<br/>
         *
         * @param object 待释放的对象。
         */
        public static void releaseIfActive(@NotNull Controllable object) {
            // getController is called again for the release, so both calls must return the same
            // controller.
            if (object.getController().isActive()) {
                object.getController().release();
            }
        }

        /**
         * 转换成复合协调器。
         *
         * @param object 管理的对象。
         * @return 复合协调器。
         */
        @NotNull
        public static CompositeController toCompositeController(@NotNull Controllable object) {
            return ControlTarget.Helper.toController(object);
        }

    }
}
