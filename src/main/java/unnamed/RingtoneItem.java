package unnamed;

/**
 * One song of Sound's ringtone list, as MediaStore gives it.
 */
public class RingtoneItem {

    private final String title;
    private final String path;

    public RingtoneItem(Long id, String title, String artist, Long albumId, String path, String albumKey) {
        this.title = title;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
