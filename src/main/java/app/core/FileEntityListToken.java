/*
 * Subclass that keeps the generic type List<FileEntity> available to Gson.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.huawei.jallevio.network.core.FileEntity;

import java.util.List;

public final class FileEntityListToken extends TypeToken<List<FileEntity>> {
}
