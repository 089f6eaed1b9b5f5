package N4

import com.branelor.app.main.activity.MainActivity

/** Injects the host activity's fields from its activity component. */
interface HostActivityInjector {
    /**
     * An activity's injected fields are set only once this has run for it.
     */
    fun injectMainActivity(mainActivity: MainActivity)
}
