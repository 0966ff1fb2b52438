package lannotra.therapylib;

/**
 * The shared library's Application for its own tests: the app's LanguageApplication with nothing
 * of the modules.
 */
public class TestTherapyApplication extends TherapyApplication {

    @Override
    protected void initObbVersion() {
    }

    @Override
    public void initImageLoader() {
    }
}
