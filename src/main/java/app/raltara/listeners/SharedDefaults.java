package app.raltara.listeners;

public class SharedDefaults {
    /**
     * Created eagerly at class load. The field is not final.
     */
    public static SharedDefaults instance=new SharedDefaults();

    // Fixed flash count and on/off time in ms for notifications of chosen apps.
    public final int FLASH_COUNT = 3, FLASH_TIME_MS = 50;
}
