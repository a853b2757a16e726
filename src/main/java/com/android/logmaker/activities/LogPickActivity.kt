/*
 * Lets the user pick log files from the LogMaker log directory and returns their canonical paths
 * to the caller. onCreate lists the directory entries whose names pass CartPanel.contains with
 * ".log". It then calls flush and rotate on the logger and hands the list to FileListAdapter. The
 * adapter keeps checked rows in its own list, and each change to a row checkbox reaches
 * onCheckedChanged, which enables the OK button only while that list is non-empty. onClick turns
 * the checked files into paths, flushes and rotates again, and finishes with RESULT_OK.
 */
package com.android.logmaker.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ListView
import android.widget.TextView
import app.core.CartPanel
import app.core.EventFormat
import app.core.LogMaker
import com.android.logmaker.R
import com.android.logmaker.utils.StringUtils
import java.io.File
import java.io.IOException

class LogPickActivity : Activity(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    private var adapter: FileListAdapter? = null
    /**
     * Views looked up by id, with the map created on first use. A null result is stored too but
     * still reads as a miss, so an id with no view is looked up again on every call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_log_pick)
        (findCachedViewById(R.id.btn_ok) as Button).setOnClickListener(this)
        (findCachedViewById(R.id.btn_ok) as Button).isEnabled = false
        val logger = LogMaker.getInstance()
        val logList = mutableListOf<File?>()
        // Any failed check (empty directory setting, missing or non-directory path, null or empty
        // listing) leaves logList empty, so the screen shows no rows and OK stays disabled.
        if (!StringUtils.INSTANCE.isEmpty(logger.logDir!!)) {
            val logDir = File(logger.logDir!!)
            if (logDir.exists() && logDir.isDirectory) {
                val files = logDir.listFiles()
                if (files != null && files.isNotEmpty()) {
                    for (file in files) {
                        if (file != null && CartPanel.contains(file.name, ".log")) {
                            logList.add(file)
                        }
                    }
                }
            }
        }
        // The listing is taken before flush and rotate run, so it shows the directory as it was
        // before those calls.
        logger
            .flush()
            .rotate()
        adapter = FileListAdapter(this, logList, this@LogPickActivity)
        (findCachedViewById(R.id.lv_log) as ListView).adapter = adapter
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btn_ok) {
            // getCheckedFiles returns the adapter's own live list in the order rows were checked.
            // For example, checking c.log and then a.log yields the paths [c, a].
            val files = adapter!!.getCheckedFiles()
            val list = ArrayList<String?>()
            for (file in files) {
                try {
                    // canonicalPath can throw IOException. That file is logged and left out while
                    // the rest are still returned, and a null entry adds a null path.
                    list.add(file?.canonicalPath)
                } catch (e: IOException) {
                    LogMaker.getInstance().logError("LogPickActivity", "IOException")
                }
            }
            LogMaker
                .getInstance()
                .flush()
                .rotate()
            val intent =
                Intent()
            intent.putStringArrayListExtra(EventFormat.extraKey(), list)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Row clicks update checkedFiles before setting the checkbox, so when this runs the list
     * already holds the new state and the button matches it.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        (findCachedViewById(R.id.btn_ok) as Button).isEnabled = adapter!!.getCheckedFiles().isNotEmpty()
    }

    /**
     * Lazily creates the cache on the first call, so later lookups of the same id skip
     * findViewById.
     */
    private fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        val cachedView = viewCache?.get(id)
        if (cachedView != null) {
            return cachedView
        }
        val v = findViewById<View>(id)
        viewCache?.put(id, v)
        return v
    }

    /**
     * Stored in each row's tag so that a recycled row reuses its child views without another
     * lookup.
     */
    private class ViewHolder(val check: CheckBox, val fileName: TextView)

    private class FileListAdapter(
        private val mContext: Context,
        private val files: List<File?>,
        private val mCheckListener: CompoundButton.OnCheckedChangeListener
    ) : BaseAdapter() {
        /**
         * Shared by all rows and compared with File.equals, so each file appears at most once. It
         * outlives row recycling, which is why getView restores checkbox state from here.
         */
        private val checkedFiles = mutableListOf<File?>()

        fun getCheckedFiles() = checkedFiles

        override fun getCount() = files.size

        override fun getItem(position: Int): Any? {
            // Returns null for out-of-range positions instead of throwing.
            return if (files.isEmpty() || position >= files.size) null else files[position]
        }

        override fun getItemId(position: Int) = position.toLong()

        /**
         * Both branches bind the same way. The click listener and checkbox state are reassigned on
         * every call because a recycled row may now show a different position.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            if (convertView == null) {
                var view = View.inflate(mContext, R.layout.item_log_pick, null)
                val holder = ViewHolder(
                    view.findViewById<CheckBox>(R.id.cb_check)!!,
                    view.findViewById<TextView>(R.id.tv_file_name)!!
                )
                view!!.tag = holder
                if (files.isNotEmpty() && position < files.size) {
                    val file = files[position]
                    view!!.setOnClickListener {
                        // The checkbox is not clickable, so tapping the row is the only way to
                        // toggle it. The new state is the inverse of what the box currently shows.
                        val state = !holder.check.isChecked
                        if (state) {
                            if (!checkedFiles.contains(file)) {
                                checkedFiles.add(file)
                            }
                        } else {
                            if (checkedFiles.contains(file)) {
                                checkedFiles.remove(file)
                            }
                        }
                        holder.check.isChecked = state
                    }
                    // The listener is attached before isChecked is set, so restoring a changed
                    // state also refreshes the OK button.
                    holder.check.setOnCheckedChangeListener(mCheckListener)
                    holder.check.isClickable = false
                    holder.check.isChecked = checkedFiles.contains(file)
                    holder.fileName.text = file?.name
                    holder.fileName.isClickable = false
                }
                return view!!
            } else {
                val holder = convertView!!.tag as ViewHolder
                if (files.isNotEmpty() && position < files.size) {
                    val file = files[position]
                    convertView.setOnClickListener {
                        val state = !holder.check.isChecked
                        if (state) {
                            if (!checkedFiles.contains(file)) {
                                checkedFiles.add(file)
                            }
                        } else {
                            if (checkedFiles.contains(file)) {
                                checkedFiles.remove(file)
                            }
                        }
                        holder.check.isChecked = state
                    }
                    holder.check.setOnCheckedChangeListener(mCheckListener)
                    holder.check.isClickable = false
                    holder.check.isChecked = checkedFiles.contains(file)
                    holder.fileName.text = file?.name
                    holder.fileName.isClickable = false
                }
                return convertView!!
            }
        }
    }
}
