/*
 * Rebuilds every table in an XML-parsed input as bare HTML. All th text of a table becomes one
 * header row, and each tr becomes a row of its td texts. Every cell's text is entity-escaped, and
 * attributes and other markup are dropped. The result is wrapped in a stylesheet link and
 * html/body tags.
 */
package com.lorrerel.profinanceapi.utils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Entities;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

public class TableHtmlRenderer {
    /**
     * Header cells come from th elements inside the given element. An element without th yields an
     * empty string.
     */
    private StringBuilder tableHeaderRow(final Element table) {
        final StringBuilder row = new StringBuilder();

        // Collects th at any depth, so headers from several rows, or from nested tables, all end
        // up in this single row.
        final Elements columns = table.getElementsByTag("th");

        if (!columns.isEmpty()) {
            row.append("<tr>");
            for (final Element column : columns) {
                row.append("<th>")
                        .append(Entities.escape(column.text()))
                        .append("</th>");
            }
            row.append("</tr>");
        }
        return row;
    }

    /**
     * A tr with no td, such as a header row made of th cells, still yields an empty <tr></tr>.
     */
    private StringBuilder tableRows(final Elements rows) {
        final StringBuilder tableRows = new StringBuilder();

        if (!rows.isEmpty()) {
            for (final Element tableLine : rows) {
                tableRows.append("<tr>");

                final Elements tablePoints = tableLine.getElementsByTag("td");

                if (!tablePoints.isEmpty()) {
                    for (final Element tablePoint : tablePoints) {
                        // Escaping turns characters such as < and & in the cell text into entities
                        // instead of markup.
                        tableRows.append("<td>")
                                .append(Entities.escape(tablePoint.text()))
                                .append("</td>");
                    }
                }
                tableRows.append("</tr>");
            }
        }
        return tableRows;
    }

    public String render(final String text) {
        // The XML parser keeps the input structure as written, without HTML repair rules such as
        // inserting tbody.
        final Document html = Jsoup.parse(text, "", Parser.xmlParser());

        final StringBuilder renderedHtml = new StringBuilder(
                "<link" +
                        " rel=\"stylesheet\"" +
                        " type=\"text/css\"" +
                        " href=\"brokerMessageStyle.css\"" +
                        " /> <html> <body>");

        // A table nested inside another appears both within the outer table's rows and as a table
        // of its own.
        final Elements tables = html.getElementsByTag("table");

        if (!tables.isEmpty()) {
            for (final Element table : tables) {
                renderedHtml.append("<table>");

                // A table without th gets no header row.
                renderedHtml.append(
                        tableHeaderRow(
                                table
                        )
                );

                renderedHtml.append(tableRows(
                        table.getElementsByTag("tr")));

                renderedHtml.append("</table>");
            }
        }

        // Input without any table still returns the stylesheet link and an empty body.
        renderedHtml.append("</body> </html>");

        return renderedHtml.toString();
    }
}
