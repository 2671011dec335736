/*
 * Carries one job description entry parsed by Gson. The keys Name, JDID and ServerDate land in
 * userName, jobID and date.
 */
package com.fensaria.erke360office.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implementing Serializable lets instances go through Java serialization as one object.
 */
data class InfoJobDescription(
        @SerializedName("UserID")
        val userID: String? = null,
        @SerializedName("Name")
        val userName: String? = null,
        @SerializedName("JDID")
        val jobID: String? = null,
        @SerializedName("JobDescription")
        val jobDescription: String? = null,
        @SerializedName("IsFinished")
        val isFinished: Boolean = false,
        @SerializedName("FilePath")
        val filePath: String? = null,
        @SerializedName("ServerDate")
        val date: String? = null
) : Serializable
