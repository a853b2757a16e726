/*
 * Keeps a log directory under a size cap. clean measures the directory with FileUtils, which fills
 * a file-to-size map, and passes the ".zip" suffix. If the total exceeds the maximum,
 * deleteOldestFiles removes files oldest first until the total falls to the target size.
 */
package app.core

import com.android.logmaker.utils.FileUtils
import com.android.logmaker.utils.StringUtils
import java.io.File
import java.util.Arrays

class LogCleaner : LogFormatter {

    private val tag = javaClass.simpleName

    // 最大文件大小
    private val maxSizeBytes: Long = EventFormat.maxFileBytes()

    // 目标文件大小
    private val targetSizeBytes: Long = EventFormat.targetFileBytes()

    override fun clean(dirPath: String) {
        if (!StringUtils.INSTANCE.isEmpty(dirPath)) {
            val dirFile = File(dirPath)
            val fileMap = HashMap<File, Long>()
            val size = FileUtils.INSTANCE.getFileSize(dirFile, fileMap, ".zip")
            // Cleanup runs only when the total is strictly over the maximum; e.g. with max 100,
            // target 60 and total 120, files are deleted until at most 60 remain.
            if (size > maxSizeBytes) {
                val result = deleteOldestFiles(fileMap, size, targetSizeBytes)
                LogMaker.getInstance().logDebug(tag, "onClear result = $result")
            }
        }
    }

    /**
     * 删除最旧的文件，直到总大小不大于目标大小
     */
    private fun deleteOldestFiles(
        fileMap: HashMap<File, Long>,
        currentSize: Long,
        targetSize: Long
    ): Boolean {
        // 将文件池按修改时间进行排序，从旧到新
        val files = fileMap.keys.toTypedArray()
        Arrays.sort(files, ModifiedTimeComparator)

        // 记录当前的总大小
        var remainSize = currentSize

        // 遍历已经按照修改时间升序排序的 文件池, 删除满足条件的的空间
        for (file in files) {
            // A file that fails to delete is skipped and its size stays counted, so false is
            // returned if the target is never reached.
            if (file.delete()) {
                remainSize -= fileMap[file] ?: 0L

                // 逐个删除
                if (remainSize <= targetSize) {
                    // 如果目标路径的大小不高于目标大小, 退出, 跳出循环
                    return true
                }
            }
        }
        return false
    }

    /**
     * 文件最后修改时间比较器, 按修改日期正序排列
     * 修改日期较早的排在前面,最近的排在后面
     */
    private object ModifiedTimeComparator : Comparator<File> {
        override fun compare(o1: File?, o2: File?): Int {
            return o1!!.lastModified().compareTo(o2!!.lastModified())
        }
    }
}
