package com.fensaria.erke360office.ui.pdfViewer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.fensaria.erke360office.R
import com.fensaria.erke360office.util.showToastMessage
import java.io.File

class PdfViewerActivity : AppCompatActivity(), OnPageErrorListener, OnLoadCompleteListener {

    private var pdfView: PDFView? = null

    companion object {
        /**
         * Carried in the intent from getLauncherIntent and read back in onCreate, also when the
         * system recreates the screen.
         */
        private var pdfFile: File? = null
        fun getLauncherIntent(
            context: Context,
            pdfFile: File
        ): Intent {
            val intent = Intent(context, PdfViewerActivity::class.java)
            intent.putExtra("pdfFile", pdfFile)
            return intent
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pdfFile = intent.getSerializableExtra("pdfFile") as File?
        setContentView(R.layout.activity_pdf_viewer)
        supportActionBar?.title = "Pdf Viewer"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        pdfView = findViewById(R.id.idPDFView)
        // Throws if the intent carries no file.
        showPdfFromFile(pdfFile!!)
    }

    override fun onPageError(page: Int, t: Throwable?) {
        showToastMessage("onPageError${t?.message}")
    }

    override fun loadComplete(nbPages: Int) {
        showToastMessage("$nbPages")
    }

    // Loads the given pdf file into the viewer.
    private fun showPdfFromFile(file: File) {
        // The page-error callback registered here is the lambda below, not this activity's
        // onPageError override.
        pdfView?.fromFile(file)
            ?.password(null) // setting password as null
            ?.defaultPage(0) // allowing default page to display
            // below line is to allow pdf to be swiped.
            ?.enableSwipe(true)
            ?.swipeHorizontal(false)
            ?.enableDoubletap(true)
            // called on page error during loading or rendering
            ?.onPageError { page, t -> Toast.makeText(this, "Error at page: $page", Toast.LENGTH_LONG).show() }
            ?.load()
    }

    // below method is use to go back to
    // the previous activity when clicked.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Sends the Up arrow through the back dispatcher so it behaves like the system back
            // action.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
