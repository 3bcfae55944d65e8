/*
 * Runs a literal, case-insensitive search over every section that TextLoader has loaded, and
 * builds one SearchResult per match. The query comes from the first execute argument. Each match
 * is passed at once to the progress callback and is also added to a list. The full list goes to
 * the post-execute callback, or to the cancel callback if the task was cancelled. Each AsyncTask
 * hook calls its callback with no null check, so all four setters must be called before execute.
 */
package com.sylazo.lectorepub.Epub;

import android.os.AsyncTask;
import android.text.Spanned;

import com.sylazo.lectorepub.Epub.BookView.TextLoader;
import com.sylazo.lectorepub.Epub.dto.SearchResult;
import com.sylazo.lectorepub.ui.UiUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jedi.functional.Command;
import jedi.option.Option;
import jedi.option.Options;

/**
 * Busca un texto, sin distinguir mayúsculas, en todas las secciones del libro abierto, en segundo
 * plano: avisa de cada resultado al encontrarlo y de todos al acabar. Se puede cancelar.
 */
public class SearchTextTask extends AsyncTask<String, SearchResult, List<SearchResult>> {
    /**
     * Must already hold an opened book; with none, getSectionCount returns 0 and the search finds
     * nothing.
     */
    private final TextLoader textLoader;
    private UiUtils.Action onPreExecute;
    private Command<SearchResult[]> onProgressUpdate;
    private Command<Option<List<SearchResult>>> onCancelled;
    private Command<Option<List<SearchResult>>> onPostExecute;

    public SearchTextTask(TextLoader textLoader) {
        this.textLoader = textLoader;
    }

    public void setOnPreExecute(UiUtils.Action onPreExecute) {
        this.onPreExecute = onPreExecute;
    }

    public void setOnProgressUpdate(Command<SearchResult[]> onProgressUpdate) {
        this.onProgressUpdate = onProgressUpdate;
    }

    public void setOnCancelled(Command<Option<List<SearchResult>>> onCancelled) {
        this.onCancelled = onCancelled;
    }

    public void setOnPostExecute(Command<Option<List<SearchResult>>> onPostExecute) {
        this.onPostExecute = onPostExecute;
    }

    @Override
    protected void onPreExecute() {
        onPreExecute.perform();
    }

    @Override
    protected List<SearchResult> doInBackground(String... params) {
        String query = params[0];
        // Pattern.quote makes the query literal, so "a.b" matches only "a.b" and not "axb";
        // UNICODE_CASE extends case folding beyond ASCII, so "Á" matches "á".
        Pattern pattern = Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        List<SearchResult> results = new ArrayList<>();
        // Cancellation is checked before each section, so a cancel stops the search at the next
        // section boundary if not sooner.
        for (int index = 0; index < textLoader.getSectionCount() && !isCancelled(); index++) {
            Spanned text;
            try {
                text = textLoader.getText(index);
            } catch (IOException e) {
                // A section that fails to load is skipped, and the search goes on with the next
                // one.
                continue;
            }
            Matcher matcher = pattern.matcher(text);
            // find() runs before the cancel check, so one extra match may be located but is not
            // reported once the task is cancelled.
            while (matcher.find() && !isCancelled()) {
                // unas palabras antes y después del texto encontrado
                int from = Math.max(0, matcher.start() - 30);
                // The window reaches up to 30 characters on each side and is clamped to the text.
                // For a match at 10–15 in a 100-character section: from = max(0, -20) = 0 and to =
                // min(100, 45) = 45.
                int to = Math.min(text.length(), matcher.end() + 30);
                // Runs of whitespace, including line breaks, become single spaces, so the snippet
                // fits on one list line; the ellipses are added even when the window touches the
                // section start or end.
                String display = "…" + text.subSequence(from, to).toString().replaceAll("\\s+", " ").trim() + "…";
                // start and end are offsets into the text that getText returned for that section,
                // and callers use start as a position within the section.
                SearchResult result = new SearchResult(query, display, index, matcher.start(), matcher.end());
                // publishProgress hands the result to onProgressUpdate on the main thread, while
                // the list keeps it for the final callback.
                publishProgress(result);
                results.add(result);
            }
        }
        return results;
    }

    @Override
    protected void onProgressUpdate(SearchResult... values) {
        onProgressUpdate.execute(values);
    }

    @Override
    protected void onCancelled(List<SearchResult> results) {
        // When the task has been cancelled, AsyncTask calls this instead of onPostExecute, with
        // whatever list doInBackground returned, which may be partial.
        onCancelled.execute(Options.option(results));
    }

    @Override
    protected void onPostExecute(List<SearchResult> results) {
        onPostExecute.execute(Options.option(results));
    }
}
