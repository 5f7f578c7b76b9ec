/*
 * Sends application status events to every registered listener through a single shared instance:
 * status change, error, finish, download update and refresh. Registering and unregistering change
 * the observer list under a lock on AppStatusListener.class. Each dispatch walks a copy taken
 * under that same lock, so listeners that register or unregister during a callback do not disturb
 * the round in progress. Null and duplicate registrations are ignored.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.hihonor.systemappsupdater.database.entity.DownloadInfo;

import java.util.ArrayList;

// Observable for application status changed.
public class AppStatusDispatcher {

   public static final String TAG = "AppStatusObserver";

   /**
    * Listeners are notified in registration order. Any access to this list goes through the
    * class-object lock.
    */
   public final ArrayList<AppStatusListener> observers = new ArrayList<>();

   public AppStatusDispatcher(DefaultConstructorMarker marker) {
      this();
   }

   public AppStatusDispatcher() {
   }

   public static AppStatusDispatcher getInstance() {
      return InstanceHolder.INSTANCE;
   }

   /**
    * Copying lets the listener calls run outside the lock. A listener that itself registers or
    * unregisters therefore cannot fail the loop.
    */
   private ArrayList<AppStatusListener> snapshot() {
      synchronized (AppStatusListener.class) {
         return new ArrayList<>(this.observers);
      }
   }

   public void dispatchStatusChanged(String packageName) {
      for (AppStatusListener it : snapshot()) {
         it.onStatusChanged(packageName);
      }
   }

   public void dispatchError(String packageName) {
      for (AppStatusListener it : snapshot()) {
         it.onError(packageName);
      }
   }

   public void dispatchRefresh() {
      for (AppStatusListener it : snapshot()) {
         it.onRefresh();
      }
   }

   public void dispatchDownloadUpdated(DownloadInfo downloadInfo) {
      for (AppStatusListener it : snapshot()) {
         it.onDownloadUpdated(downloadInfo);
      }
   }

   public void dispatchFinished(String packageName) {
      for (AppStatusListener it : snapshot()) {
         it.onFinished(packageName);
      }
   }

   public void registerObserver(AppStatusListener observer) {
      if (observer == null) {
         return;
      }
      Logger2.debug("AppStatusObserver",
              "registerObserver() observer=" + observer.getClass().getSimpleName()
      );
      synchronized (AppStatusListener.class) {
         // contains relies on equals, so a listener registered twice is still notified only once
         // per event.
         if (!this.observers.contains(observer)) {
            this.observers.add(observer);
         }
      }
   }

   public void unregisterObserver(AppStatusListener observer) {
      if (observer == null) {
         return;
      }
      Logger2.debug("AppStatusObserver",
              "unregisterObserver() observer=" + observer.getClass().getSimpleName()
      );
      synchronized (AppStatusListener.class) {
         this.observers.remove(observer);
      }
   }

   public static class InstanceHolder {
      /**
       * Built once, when getInstance first loads this holder class. The null marker simply
       * forwards to the no-argument constructor.
       */
      public static AppStatusDispatcher INSTANCE = new AppStatusDispatcher(null);
   }

   public interface AppStatusListener {
      void onStatusChanged(String packageName);

      void onError(String packageName);

      void onFinished(String packageName);

      void onDownloadUpdated(DownloadInfo downloadInfo);

      void onRefresh();
   }

}
