package app.database;

/**
 * What a list export produces: the words of the list (Items) or a writing practice sheet.
 */
public enum ExportType {
    Items,
    WritingSheet
}
