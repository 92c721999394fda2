package com.galdavo.PageDocument;

/**
 * One document, read by Gson from the documents_list items in PageDocument. Field names must
 * match the JSON keys.
 */
public class PageDocumentModel {

    String title = "";
    String document = "";
    String document_type = "";

    public String getTitle() {
        return title;
    }

    public String getDocument() {
        return document;
    }

    public String getDocument_type() {
        return document_type;
    }
}
