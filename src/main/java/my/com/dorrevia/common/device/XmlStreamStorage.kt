/*
 * Persists one device id as a small XML file named TNGD_UDID_ID inside a TNGD_UDID_INFO folder at
 * the root of external storage. Reads and writes are gated on the storage being mounted and on
 * WRITE_EXTERNAL_STORAGE being granted, and failures return false or null instead of throwing. The
 * file holds a map root with one String element whose name and value attributes carry the key and
 * the id, the same shape readDeviceId parses back. Each operation calls createExternalDirectory,
 * which creates the folder as a side effect.
 */
package my.com.dorrevia.common.device

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import android.util.Xml
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.HashMap
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.xmlpull.v1.XmlSerializer

class XmlStreamStorage(val context: Context) {
    @VisibleForTesting
    fun canWriteToSdCard(): Boolean {
        // Both conditions must hold, and readDeviceId uses this same check, so without write
        // permission reads return null too.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }
        return false
    }

    @VisibleForTesting
    fun createExternalDirectory(): File? {
        val root = Environment.getExternalStorageDirectory()
        if (root != null) {
            // For a root of /storage/emulated/0 this gives /storage/emulated/0/TNGD_UDID_INFO.
            val folder = File("${root.absolutePath + File.separator + TNGD_UDID_INFO}")
            if (!folder.exists()) {
                // The mkdirs result is ignored, so the folder is returned even if it could not be
                // created.
                folder.mkdirs()
            }

            return folder
        }
        return null
    }


    @VisibleForTesting
    fun hasExistsFile(): Boolean {
        var exist = false
        // Even this existence check creates the folder if it is missing.
        var folder = createExternalDirectory()

        folder?.let {
            val file = File(it, TNGD_UDID_ID)
            exist = file.exists()
        }

        return exist
    }

    @VisibleForTesting
    fun createXmlFile(): File? {
        try {
            var folder = createExternalDirectory()
            folder?.let {
                val file = File(it, TNGD_UDID_ID)
                // Any old file is deleted first because createNewFile returns false when the file
                // already exists, which would make this method return null.
                if (file.exists()) {
                    file.delete()
                }
                if (file.createNewFile()) {
                    return file
                }
            }
        } catch (e: Exception) {
            return null
        }
        return null
    }

    fun writeDeviceId(deviceId: String): Boolean {
        if (!canWriteToSdCard()) {
            return false
        }
        var fileOutput: OutputStream? = null
        try {
            // Create a new XmlSerializer.
            val serializer: XmlSerializer = Xml.newSerializer()
            // If createXmlFile returned null, this constructor throws, and the catch turns that
            // into a false result.
            fileOutput = FileOutputStream(createXmlFile())
            serializer.setOutput(fileOutput, "UTF-8")
            // A null encoding leaves the encoding given to setOutput in effect, and true marks the
            // document standalone.
            serializer.startDocument(null, true)
            serializer.startTag(null, "map")

            //add element
            serializer.startTag(null, "String")
            serializer.attribute(null, "name", TNGD_UDID_ID)
            serializer.attribute(null, "value", deviceId)
            serializer.endTag(null, "String")

            serializer.endTag(null, "map")
            serializer.endDocument()

            // Flushing before close pushes any output the serializer has buffered into the stream.
            serializer.flush()
            fileOutput.close()
            return true
        } catch (e: Exception) {
            // Closing here releases the stream on a failed write, and any close error is swallowed
            // so the method still returns false.
            try {
                fileOutput?.close()
            } catch (ignored: Exception) {
            }
            return false
        }
    }

    fun readDeviceId(): String? {
        if (!canWriteToSdCard() || !hasExistsFile()) {
            return null
        }
        try {
            val fXmlFile = File(createExternalDirectory(), TNGD_UDID_ID)
            val dbFactory = DocumentBuilderFactory.newInstance()
            // the file lives on shared storage, so refuse DTDs where the parser supports it
            try {
                dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
            } catch (e: Exception) {
            }
            val dBuilder = dbFactory.newDocumentBuilder()
            val doc = dBuilder.parse(fXmlFile)
            doc.documentElement.normalize()
            var result: MutableMap<String, String> = HashMap();
            val nList = doc.getElementsByTagName("String")
            val n: Int = nList.length
            // The range is inclusive, so the last index equals length; item returns null there and
            // the null check skips it.
            for (i in 0..n) {
                val node = nList.item(i)
                if (node != null && node.nodeType == Node.ELEMENT_NODE) {
                    val eElement = node as Element
                    // If several elements share a name, the last one read wins.
                    result.put(
                        eElement.getAttribute("name"),
                        eElement.getAttribute("value")
                    )
                }
            }
            println("chaoyang ====== ${result.size}")
            // This is null when no element is named TNGD_UDID_ID.
            return result[TNGD_UDID_ID]

        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun clear() {
        canWriteToSdCard()
        // Deletion does not depend on the permission check above, because its result is not used.
        val file = File(createExternalDirectory(), TNGD_UDID_ID)
        if (file.exists()) {
            file.delete()
        }
    }
}
