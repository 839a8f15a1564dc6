/*
 * A multipart upload that sends a single file as one file part. getByteData reads the whole file
 * into memory through getBytes. The result is labelled with the file's name and the given
 * mimeType, and the MultipartRequest parent turns it into the request body.
 */
package com.pellatia.repository.network.backend

import com.android.volley.NetworkResponse
import com.android.volley.Response

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.HashMap

class UploadMultipart<T>(val file:File,
                         val mimeType: String,
                         url: String, headers: Map<String,String>,
                         listener: Response.Listener<NetworkResponse>, errorListener: Response.ErrorListener
) : MultipartRequest(url, headers, listener, errorListener) {


    companion object {
        const val MULTIPART_CONTENT_TYPE = "multipart/form-data;"
    }

    // The boundary must match the one written into the body
    override fun getBodyContentType(): String {
        return super.getBodyContentType()
    }

    /**
     * The map key, and so the form field name, is the file's name. If reading fails, the map stays
     * empty and the body holds only the closing boundary.
     */
    override fun getByteData(): Map<String, DataPart>? {
        val params = HashMap<String, DataPart>()
        try {
            // use closes the stream even when getBytes throws.
            val data = FileInputStream(this.file).use { fileInputStream -> getBytes(fileInputStream) }
            params.put(file.name, DataPart(file.name, data, mimeType))
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return params
    }

    @Throws(IOException::class)
    fun getBytes(inputStream: InputStream): ByteArray {
        val byteBuffer = ByteArrayOutputStream()
        val bufferSize = 1024
        val buffer = ByteArray(bufferSize)
        var len = inputStream.read(buffer)
        while (len != -1) {
            byteBuffer.write(buffer, 0, len)
            len = inputStream.read(buffer)
        }
        return byteBuffer.toByteArray()
    }

    /**
     * This works only when the headers map given to the constructor is a HashMap; it stores the
     * multipart type, including the boundary, as Content-Type.
     */
    fun updateContentType() {
        (headers as HashMap<String, String>).put("Content-Type", this.bodyContentType)
    }
}
