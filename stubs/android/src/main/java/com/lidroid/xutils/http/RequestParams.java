// Replacement of xUtils 2 (com.lidroid.xutils) for this project: the form fields, files and query fields of a request.
package com.lidroid.xutils.http;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {

    private final List<NameValuePair> bodyParams = new ArrayList<>();
    private final List<NameValuePair> queryStringParams = new ArrayList<>();
    private final Map<String, File> fileParams = new LinkedHashMap<>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new BasicNameValuePair(name, value));
    }

    /** A file field makes the request multipart/form-data. */
    public void addBodyParameter(String name, File file) {
        fileParams.put(name, file);
    }

    /** The text body fields (files are not among them). */
    public List<NameValuePair> getBodyParams() {
        return bodyParams;
    }

    /** Fields always sent in the URL; this project adds none, a GET sends the body fields there. */
    public List<NameValuePair> getQueryStringParams() {
        return queryStringParams;
    }

    public Map<String, File> getFileParams() {
        return fileParams;
    }
}
