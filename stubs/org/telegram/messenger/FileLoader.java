package org.telegram.messenger;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.HashSet;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

/**
 * Stand-in for the host client's file loader: a document's file name and place in the cache,
 * and loading it from the server (ConnectionsManager's upload.getFile) with the progress, loaded
 * and failed notifications on the account's notification center.
 */
public class FileLoader {

    private static final FileLoader[] Instance = new FileLoader[UserConfig.MAX_ACCOUNT_COUNT];
    public static final int PRIORITY_LOW = 0;
    private final HashSet<String> cancelled = new HashSet<>();
    private final int currentAccount;
    private final HashMap<Object, Integer> fileReferences = new HashMap<>();

    public FileLoader(int account) {
        currentAccount = account;
    }

    public synchronized void cancelLoadFile(TLRPC.Document document) {
        cancelled.add(getAttachFileName(document));
    }

    /** dc_id + "_" + id and the mime type's extension. */
    public static String getAttachFileName(TLRPC.Document document) {
        String mime = document.mime_type != null ? document.mime_type : "";
        String ext = mime.contains("/") ? "." + mime.substring(mime.indexOf('/') + 1) : "";
        return document.dc_id + "_" + document.id + ext;
    }

    public static TLRPC.PhotoSize getClosestPhotoSizeWithSize(java.util.ArrayList<TLRPC.PhotoSize> sizes, int side) {
        return getClosestPhotoSizeWithSize(sizes, side, false, null, false);
    }

    /** The size whose longer (or, byMinSide, shorter) side is closest to side, skipping toIgnore. */
    public static TLRPC.PhotoSize getClosestPhotoSizeWithSize(java.util.ArrayList<TLRPC.PhotoSize> sizes, int side, boolean byMinSide, TLRPC.PhotoSize toIgnore, boolean ignoreStripped) {
        TLRPC.PhotoSize closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; sizes != null && i < sizes.size(); i++) {
            TLRPC.PhotoSize size = sizes.get(i);
            if (size == null || size == toIgnore || ignoreStripped && "i".equals(size.type)) continue;
            int distance = Math.abs((byMinSide ? Math.min(size.w, size.h) : Math.max(size.w, size.h)) - side);
            if (distance < best) {
                best = distance;
                closest = size;
            }
        }
        return closest;
    }

    public static String getDocumentFileName(TLRPC.Document document) {
        for (TLRPC.DocumentAttribute attribute : document.attributes) {
            if (attribute instanceof TLRPC.TL_documentAttributeFilename) {
                return attribute.file_name;
            }
        }
        return "";
    }

    /** A number for the parent object of a download, the same each time it is asked. */
    public synchronized int getFileReference(Object parentObject) {
        Integer reference = fileReferences.get(parentObject);
        if (reference == null) {
            reference = fileReferences.size() + 1;
            fileReferences.put(parentObject, reference);
        }
        return reference;
    }

    public static synchronized FileLoader getInstance(int account) {
        if (Instance[account] == null) {
            Instance[account] = new FileLoader(account);
        }
        return Instance[account];
    }

    public File getPathToAttach(TLRPC.Document document) {
        File dir = new File(ApplicationLoader.applicationContext.getCacheDir(), "media");
        dir.mkdirs();
        return new File(dir, getAttachFileName(document));
    }

    public File getPathToMessage(TLRPC.Message message) {
        if (message.media != null && message.media.document != null) {
            return getPathToAttach(message.media.document);
        }
        return new File("");
    }

    public void loadFile(TLRPC.Document document, Object parentObject, int priority, int cacheType) {
        String name = getAttachFileName(document);
        synchronized (this) {
            cancelled.remove(name);
            loadingFiles.add(name);
        }
        TLRPC.TL_upload_getFile req = new TLRPC.TL_upload_getFile();
        req.location = new TLRPC.TL_inputDocumentFileLocation();
        req.location.id = document.id;
        req.location.access_hash = document.access_hash;
        req.location.file_reference = document.file_reference;
        req.limit = (int) Math.max(document.size, 1);
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            synchronized (this) {
                loadingFiles.remove(name);
                if (cancelled.remove(name)) {
                    return;
                }
            }
            File file = getPathToAttach(document);
            boolean loaded = false;
            if (response instanceof TLRPC.TL_upload_file) {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(((TLRPC.TL_upload_file) response).bytes);
                    loaded = true;
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }
            boolean done = loaded;
            long length = file.length();
            AndroidUtilities.runOnUIThread(() -> {
                NotificationCenter center = NotificationCenter.getInstance(currentAccount);
                if (done) {
                    center.postNotificationName(NotificationCenter.fileLoadProgressChanged, name, length, length);
                    center.postNotificationName(NotificationCenter.fileLoaded, name, file);
                } else {
                    center.postNotificationName(NotificationCenter.fileLoadFailed, name, 0);
                }
            });
        });
    }

    public static boolean copyFile(java.io.InputStream source, File target) throws java.io.IOException {
        try (FileOutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = source.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
        return true;
    }

    /** A document's or a photo size's name in the cache. */
    public static String getAttachFileName(org.telegram.tgnet.TLObject attach) {
        if (attach instanceof TLRPC.Document) {
            return getAttachFileName((TLRPC.Document) attach);
        }
        if (attach instanceof TLRPC.PhotoSize && ((TLRPC.PhotoSize) attach).location != null) {
            TLRPC.FileLocation location = ((TLRPC.PhotoSize) attach).location;
            return location.volume_id + "_" + location.local_id + ".jpg";
        }
        return "";
    }

    public static final int MEDIA_DIR_CACHE = 4;
    private final HashSet<String> loadingFiles = new HashSet<>();

    /** The app's folder for a media type; here all types share the cache's media folder. */
    public static File getDirectory(int type) {
        File dir = new File(ApplicationLoader.applicationContext.getCacheDir(), "media");
        dir.mkdirs();
        return dir;
    }

    /** Whether loadFile was asked for this file and the server has not answered yet. */
    public synchronized boolean isLoadingFile(String fileName) {
        return loadingFiles.contains(fileName);
    }

    public static final int MEDIA_DIR_IMAGE = 0;

    /** The media folder of a type (2 video, 101 public video), made if missing. */
    public static File checkDirectory(int type) {
        File dir = new File(ApplicationLoader.applicationContext.getCacheDir(), "media_" + type);
        dir.mkdirs();
        return dir;
    }
}
