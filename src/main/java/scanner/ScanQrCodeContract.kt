package scanner

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions

/**
 * Opens the QR scanner (zxing-embedded) and hands back the scanned text, or null when the scan is
 * cancelled. Used by the portal-address step of the onboarding screen.
 */
class ScanQrCodeContract : ActivityResultContract<Unit, String?>() {
    private val scanContract = ScanContract()

    override fun createIntent(context: Context, input: Unit): Intent {
        val options = ScanOptions()
            .setDesiredBarcodeFormats(ScanOptions.QR_CODE)
            .setBeepEnabled(false)
        return scanContract.createIntent(context, options)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        return scanContract.parseResult(resultCode, intent).contents
    }
}
