/*
 * Subclass of k_2 that forwards two files and a name unchanged.
 */
package datastore;

import androidx.datastore.preferences.protobuf.k_2;

import java.io.File;

public final class ProtoFileStore extends k_2 {
  public ProtoFileStore(File file, File otherFile, String name) {
    super(file, otherFile, name);
  }
}
