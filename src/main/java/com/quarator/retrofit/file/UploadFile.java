/*
 * Holds one file's path and name as two public, mutable fields.
 */
package com.quarator.retrofit.file;

public class UploadFile {
    public String filePath;
    public String fileName;
}
