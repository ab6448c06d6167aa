package com.branorix;

import com.branorix.session.SessionData;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import de.greenrobot.event.EventBus;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

/**
 * Robolectric runs each test with this subclass of the app. The database helper, the session and
 * the default EventBus are process-wide: a screen a test leaves open would hand them on to the next
 * test, so each test starts without them.
 */
public class TestVocabularyTrainerApplication extends VocabularyTrainerApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        OpenHelperManager.setHelper(null);
        SessionData.instance().destroySession();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
