package app.raltara.listeners;

public class SharedDefaults {
    /**
     * Created eagerly at class load. The field is not final.
     */
    public static SharedDefaults instance=new SharedDefaults();
}
