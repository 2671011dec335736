/*
 * Shows one month's pay slip for a user and can export it as a PDF. onCreate copies the launch
 * extras into companion fields, then initialize shows the progress bar and asks the view model for
 * the slip. On success, the response is flattened into four label/value lists, each bound to its
 * own RecyclerView, and the net amount fills the total. The download button renders the whole
 * scrollable content to a bitmap and writes it as a single-page PDF under Downloads/PDFs. Two
 * seconds after a successful write, the screen opens PdfViewerActivity with that file and finishes
 * itself.
 */
package com.fensaria.erke360office.ui.paySlipDetail

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensaria.erke360office.api.response.PayslipData
import com.fensaria.erke360office.databinding.ActivityPaySlipDetailBinding
import com.fensaria.erke360office.ui.pdfViewer.PdfViewerActivity
import com.fensaria.erke360office.util.ProgressBarHandler
import com.fensaria.erke360office.util.formatDouble
import com.fensaria.erke360office.util.getMonthNames
import com.fensaria.erke360office.util.showToastMessage
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PaySlipDetailActivity : AppCompatActivity() {

    private lateinit var viewModel: PaySlipDetailViewModel
    /**
     * Lazy, so inflation waits until onCreate first touches the binding in setContentView, when
     * the layout inflater is available.
     */
    private val binding: ActivityPaySlipDetailBinding by lazy {
        ActivityPaySlipDetailBinding.inflate(layoutInflater)
    }

    /**
     * One progress handler is shared by the initial load and the PDF export.
     */
    private val progress: ProgressBarHandler by lazy {
        ProgressBarHandler(this)
    }

    /**
     * Stays null until a response carries payslipData; addPaySlipData reads it only through safe
     * calls.
     */
    private var paySlipData: PayslipData? = null
    /**
     * addPaySlipData fills these four section lists once per successful load, and each is handed
     * to its own adapter.
     */
    private var employeeList: MutableList<PaySlipItemUIData> = mutableListOf()
    private var incomeList: MutableList<PaySlipItemUIData> = mutableListOf()
    private var appraisalList: MutableList<PaySlipItemUIData> = mutableListOf()
    private var deductionList: MutableList<PaySlipItemUIData> = mutableListOf()

    /**
     * Used only for the toolbar title; createPdf and the success toast call getMonthNames again
     * themselves.
     */
    private var monthName: String = ""

    companion object {
        /**
         * Puts its arguments in the intent's extras; onCreate copies them into the companion
         * object, also when the system recreates the screen.
         */
        fun getLauncherIntent(context: Context, userID : String, year : Int?, month : Int?): Intent {
            val intent = Intent(context, PaySlipDetailActivity::class.java)
            intent.putExtra("USERID", userID)
            intent.putExtra("chooseYear", year)
            intent.putExtra("chooseMonth", month)
            return intent
        }

        /**
         * Companion fields are shared by every instance of this screen, so the most recent
         * onCreate decides the values for all of them. Reading USERID before onCreate has set it
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var USERID: String
        private var chooseYear: Int? = null
        private var chooseMonth: Int? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the intent has no USERID, so the screen must be started through
        // getLauncherIntent.
        USERID = intent.getStringExtra("USERID")!!
        // getLauncherIntent stores the nullable Ints as Serializable extras, so reading them back
        // this way keeps null when no year or month was given.
        chooseYear = intent.getSerializableExtra("chooseYear") as Int?
        chooseMonth = intent.getSerializableExtra("chooseMonth") as Int?
        setContentView(binding.root)
        // The provider is scoped to this activity, so the view model and its subscriptions outlive
        // a configuration change.
        viewModel = ViewModelProvider(this).get(PaySlipDetailViewModel::class.java)

        setSupportActionBar(binding.toolbar)
        // A missing month falls back to 0 here, and the same fallback is used for the request and
        // the PDF name.
        monthName = getMonthNames(chooseMonth ?: 0)
        binding.tvTitle.text = "$monthName  Salary Pay Slip"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        initialize()
        listener()
    }

    private fun listener() {
        binding.ivDownload.setOnClickListener {
            createPdf()
        }
    }

    /**
     * Captures the whole scrollable content, not just the visible part. progress.hide runs in the
     * delayed success block of createPdfFromBitmap, or at once when writing fails.
     */
    private fun createPdf() {
        progress.show()
        val bitmap: Bitmap = getBitmapFromView(binding.nestedData)
        // The file name is built from the month name and the year; the success toast repeats the
        // same text.
        createPdfFromBitmap(bitmap, "${getMonthNames(chooseMonth ?: 0)}_${chooseYear}.pdf")
    }

    private fun initialize() {
        progress.show()
        getPaySlipList()
    }

    private fun getPaySlipList() {
        // A missing year or month is sent as 0. The first lambda handles a response and the second
        // handles an error; the view model delivers both on the main thread.
        viewModel.getPaySlipDetail(USERID, chooseYear ?: 0, chooseMonth ?: 0, {
            progress.hide()
            // A response without payslipData only shows the server's message, and nestedData's
            // visibility is left unchanged.
            if (it.payslipData != null){
                paySlipData = it.payslipData

                binding.nestedData.visibility = View.VISIBLE
                addPaySlipData()

            } else {
                showToastMessage(it.message)
            }
        }, {
            progress.hide()
            showToastMessage(it.localizedMessage)
        })
    }

    /**
     * Each row's value is a string. Number fields go through toString, so a missing slip or a null
     * field becomes the text "null", which the adapter shows as it is.
     */
    private fun addPaySlipData() {
        employeeList.add(
            PaySlipItemUIData(
                "Department", paySlipData?.department
            )
        )
        employeeList.add(
            PaySlipItemUIData(
                "Position", paySlipData?.designation
            )
        )

        incomeList.add(
            PaySlipItemUIData(
                "Working Days", paySlipData?.workedDays.toString()
            )
        )
        incomeList.add(
            PaySlipItemUIData(
                "Basic Salary", paySlipData?.basicSalary.toString()
            )
        )
        incomeList.add(
            PaySlipItemUIData(
                "Basic Appraisal", paySlipData?.appraisalSalary.toString()
            )
        )
        incomeList.add(
            PaySlipItemUIData(
                "Bonus", paySlipData?.bonus.toString()
            )
        )
        incomeList.add(
            PaySlipItemUIData(
                "Overtime", paySlipData?.oTHour.toString()
            )
        )
        incomeList.add(
            PaySlipItemUIData(
                "Overtime Income", paySlipData?.oTAmount.toString()
            )
        )
        incomeList.add(
            PaySlipItemUIData(
                "Public Holiday", paySlipData?.publicHolidays.toString()
            )
        )
        incomeList.add(
            PaySlipItemUIData(
                "Public Holiday Income", paySlipData?.publicHolidayAmount.toString()
            )
        )
        incomeList.add(
            PaySlipItemUIData(
                "Commission Income", paySlipData?.commissionAmount.toString()
            )
        )

        appraisalList.add(
            PaySlipItemUIData(
                "SSB Tax", paySlipData?.sSB.toString()
            )
        )
        appraisalList.add(
            PaySlipItemUIData(
                "Appraisal Point", paySlipData?.appraisalFineMark.toString()
            )
        )
        appraisalList.add(
            PaySlipItemUIData(
                "Appraisal Deduction", paySlipData?.appraisalDeductionAmount.toString()
            )
        )

        deductionList.add(
            PaySlipItemUIData(
                "Leave Day", paySlipData?.leaveDays.toString()
            )
        )
        deductionList.add(
            PaySlipItemUIData(
                "Leave Deduction", paySlipData?.leaveAmount.toString()
            )
        )
        deductionList.add(
            PaySlipItemUIData(
                "Loan Deduction", paySlipData?.loanAmount.toString()
            )
        )
        deductionList.add(
            PaySlipItemUIData(
                "Uniform Deduction", paySlipData?.uniformDeduction.toString()
            )
        )
        deductionList.add(
            PaySlipItemUIData(
                "Fine", paySlipData?.fine.toString()
            )
        )
        deductionList.add(
            PaySlipItemUIData(
                "Credit Amount", paySlipData?.creditAmount.toString()
            )
        )

        // Each section gets its own adapter and LinearLayoutManager, and its items are set after
        // the adapter is attached.
        val employeeAdapter = PaySlipDetailItemAdapter()
        binding.paySlipData1.layoutManager = LinearLayoutManager(this)
        binding.paySlipData1.adapter = employeeAdapter
        employeeAdapter.setItems(employeeList)

        val incomeAdapter = PaySlipDetailItemAdapter()
        binding.paySlipData2.layoutManager = LinearLayoutManager(this)
        binding.paySlipData2.adapter = incomeAdapter
        incomeAdapter.setItems(incomeList)

        val appraisalAdapter = PaySlipDetailItemAdapter()
        binding.paySlipData3.layoutManager = LinearLayoutManager(this)
        binding.paySlipData3.adapter = appraisalAdapter
        appraisalAdapter.setItems(appraisalList)

        val deductionAdapter = PaySlipDetailItemAdapter()
        binding.paySlipData4.layoutManager = LinearLayoutManager(this)
        binding.paySlipData4.adapter = deductionAdapter
        deductionAdapter.setItems(deductionList)

        // A null net amount is shown as the formatted 0.0 with the " Ks" suffix.
        binding.tvTotalValue.text = "${formatDouble(paySlipData?.netAmount ?: 0.0)} Ks"
    }

    /**
     * The view is measured at its current exact width with an unspecified height, so the content
     * takes its full height, not just the visible part. The view must already be laid out, because
     * a width of 0 makes createBitmap throw.
     */
    private fun getBitmapFromView(nestedScrollView: NestedScrollView): Bitmap {
        nestedScrollView.measure(
            View.MeasureSpec.makeMeasureSpec(nestedScrollView.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Layout applies the new measurement, so the first child's height is up to date before the
        // bitmap is sized from it.
        nestedScrollView.layout(0, 0, nestedScrollView.measuredWidth, nestedScrollView.measuredHeight)
        val bitmap = Bitmap.createBitmap(
            nestedScrollView.width,
            nestedScrollView.getChildAt(0).height, // Height of the first child (usually the whole content)
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        nestedScrollView.draw(canvas)
        return bitmap
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow goes through the back dispatcher, so it behaves the same as the
            // system back action.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The page size equals the bitmap's pixel size taken as PDF points. For example, a 1080 by
     * 3000 bitmap gives a 1080 by 3000 point page, with the bitmap drawn at the origin.
     */
    private fun createPdfFromBitmap(bitmap: Bitmap, pdfFileName: String) {
        val pdfDocument = PdfDocument()
        val pageInfo = PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, 1).create()
        val page = pdfDocument.startPage(pageInfo)

        // Draw the bitmap onto the page
        val canvas: Canvas = page.canvas
        canvas.drawBitmap(bitmap, 0f, 0f, null)

        // Finish the page
        pdfDocument.finishPage(page)

        // Files go to the public Downloads directory, and the PDFs subfolder is created when it
        // does not exist.
        val downloadFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val pdfFolder = File(downloadFolder, "PDFs")
        if (!pdfFolder.exists()) {
            pdfFolder.mkdirs()
        }

        val pdfFile = File(pdfFolder, pdfFileName)

        try {
            // FileOutputStream truncates an existing file, so exporting the same month and year
            // again replaces the earlier PDF.
            val fos = FileOutputStream(pdfFile)
            pdfDocument.writeTo(fos)
            pdfDocument.close()
            fos.close()

            showToastMessage("Your ${getMonthNames(chooseMonth ?: 0)}_${chooseYear}.pdf is saved to Downloads.")
            // The handler uses the current looper, which is the main one here because the click
            // listener started this. After 2000 ms it hides the progress bar, opens the viewer and
            // finishes, so going back from the viewer does not return to this screen.
            Handler(Looper.myLooper()!!).postDelayed({
                progress.hide()
                startActivity(PdfViewerActivity.getLauncherIntent(this@PaySlipDetailActivity, pdfFile))
                finish()
            }, 2000)

        } catch (e: IOException) {
            e.printStackTrace()
            // On a write error, the progress bar is hidden at once and no viewer is opened.
            progress.hide()
            showToastMessage(e.localizedMessage)
        }
    }
}
