package app.sysinfo;

/** One mobile operator of the operator list. */
public class OperatorItem {
    public String name;

    public OperatorItem(String name) {
        this.name = name;
    }
}
