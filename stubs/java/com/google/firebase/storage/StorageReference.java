/*
 * Stand-in for Firebase Cloud Storage's reference (see FirebaseStorage): a path in the local bucket.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** The reference of pathString below this one; "a/b" gives two levels. */
    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    /** Stores bytes at this location, replacing what was there. */
    public UploadTask putBytes(byte[] bytes) {
        UploadTask task = new UploadTask();
        try {
            File file = storage.fileFor(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Cannot create " + parent);
            }
            try (FileOutputStream stream = new FileOutputStream(file)) {
                stream.write(bytes);
            }
            task.succeed(new UploadTask.TaskSnapshot(bytes.length, bytes.length));
        } catch (IOException e) {
            task.fail(new StorageException(StorageException.ERROR_UNKNOWN, e.getMessage()));
        }
        return task;
    }

    /** Copies the object at this location into the local file that destinationUri names. */
    public FileDownloadTask getFile(Uri destinationUri) {
        FileDownloadTask task = new FileDownloadTask();
        File file = storage.fileFor(path);
        if (!file.isFile()) {
            task.fail(notFound());
            return task;
        }
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            try (FileOutputStream stream = new FileOutputStream(new File(destinationUri.getPath()))) {
                stream.write(bytes);
            }
            task.succeed(new FileDownloadTask.TaskSnapshot(bytes.length, bytes.length));
        } catch (IOException e) {
            task.fail(new StorageException(StorageException.ERROR_UNKNOWN, e.getMessage()));
        }
        return task;
    }

    /** The metadata of the object at this location; fails when there is none. */
    public Task<StorageMetadata> getMetadata() {
        TaskCompletionSource<StorageMetadata> source = new TaskCompletionSource<>();
        File file = storage.fileFor(path);
        if (file.isFile()) {
            source.setResult(new StorageMetadata(file.lastModified()));
        } else {
            source.setException(notFound());
        }
        return source.getTask();
    }

    /** Deletes the object at this location; fails when there is none. */
    public Task<Void> delete() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        File file = storage.fileFor(path);
        if (file.isFile() && file.delete()) {
            source.setResult(null);
        } else {
            source.setException(notFound());
        }
        return source.getTask();
    }

    private StorageException notFound() {
        return new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location.");
    }
}
