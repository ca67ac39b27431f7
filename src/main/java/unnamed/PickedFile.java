package unnamed;

public final class PickedFile {
    public Object displayName;
}
