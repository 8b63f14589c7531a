/*
 * Prepares the directory and empty file a download is written into, optionally replacing a file
 * already there, and builds missing directory chains recursively.
 */
package com.torlador.networksdk.common.utils

import app.malwarescan.aa
import java.io.File
import java.io.IOException

object FileUtils {
	@Throws(IOException::class)
	fun createDownloadFile(parentDir: String, fileName: String, deleteFileIfExisted: Boolean): Boolean {
		val fileDirectory = File(parentDir)
		if (!fileDirectory.exists()) {
			networkSdkLog(aa.b(154) + fileDirectory.absolutePath)
			// The mkdirs result is not checked; if it fails, createNewFile below throws
			// IOException.
			fileDirectory.mkdirs()
		}

		val successfullyCreateFile = File(fileDirectory, fileName)

		if (successfullyCreateFile.exists()) {
			if (!deleteFileIfExisted) {
				networkSdkLog(aa.b(157) + successfullyCreateFile.absolutePath)
				return  false
			}

			networkSdkLog(aa.b(155) + successfullyCreateFile.absolutePath)
			if (!successfullyCreateFile.delete()) {
				networkSdkLog(aa.b(156) + successfullyCreateFile.absolutePath)
				return  false
			}
		}

		// Returns false if a file reappeared at this path after the checks above, true only when a
		// new empty file was made.
		return successfullyCreateFile.createNewFile()
	}


	@Throws(IOException::class)
	fun mkDir(file: File): Boolean {
		// Recurses upward until an existing ancestor is found; reaching a null parent first throws
		// IllegalArgumentException.
		return if (file.parentFile != null && file.parentFile!!.exists()) {
			file.mkdir()
			// The mkdir result is ignored, so a directory that already existed still counts as
			// success.
			file.exists() && file.isDirectory
		} else {
			val createdFile = mkDir(file.parentFile
				?: throw IllegalArgumentException(aa.b(159)))
			file.mkdir()
			createdFile && file.exists() && file.isDirectory
		}
	}
}
