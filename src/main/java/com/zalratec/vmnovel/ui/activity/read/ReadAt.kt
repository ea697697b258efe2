/*
 * Reading screen that builds the book from the bookId and bookName extras, using 0 and empty text
 * when they are absent. Tapping tvChangeSource opens ReadChangeSourceDg with the book's name.
 * ReadTimerTask runs on the Timer's background thread every minute after a first minute. onDestroy
 * cancels the timer, so no new run starts after that.
 */
package com.zalratec.vmnovel.ui.activity.read

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zalratec.vmnovel.R
import com.zalratec.vmnovel.data.entity.BookBean
import com.zalratec.vmnovel.ui.activity.read.changesource.ReadChangeSourceDg
import java.util.Timer

class ReadAt : AppCompatActivity() {

    private lateinit var book: BookBean
    private val timer = Timer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.at_read)
        book = BookBean(intent.getIntExtra("bookId", 0), intent.getStringExtra("bookName") ?: "")
        findViewById<View>(R.id.tvChangeSource).setOnClickListener {
            ReadChangeSourceDg(this, book.book_name).show()
        }
        // ReadTimerTask counts each run as one minute of reading.
        timer.schedule(ReadTimerTask(this), 60_000, 60_000)
    }

    fun getBook(): BookBean = book

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }
}
