/*
 * Exit poll calls that use this class as the payload in both directions. The @Expose flags split
 * it: "answer" is only written, for the answer sent, and "answers" is only read, for the option
 * list received. Submitting posts one answer and ignores the outcome; fetching returns an
 * observable of the option list.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Reader;
import java.util.List;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.functions.Actions;

public final class ExitPoll {

    @Expose(deserialize = false)
    @SerializedName("answer")
    private String answer;

    @Expose(serialize = false)
    @SerializedName("answers")
    private List<String> answers;

    private ExitPoll() {
    }

    public static void submitExitPoll(String orderId, String guestOrderId, String selectedAnswer, boolean guest) {
        ExitPoll exitPoll = new ExitPoll();
        exitPoll.answer = selectedAnswer;

        // Only with this setting does Gson honour the @Expose flags on the two fields.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonBuilder.create();

        String json = gson.toJson(exitPoll);

        // Path and id are chosen together: guest true with guestOrderId "g7" gives
        // "/order/exit-poll-guest/g7", while guest false uses orderId with the other prefix and
        // ignores guestOrderId.
        String url = String.format("%s%s", guest ? "/order/exit-poll-guest/" : "/order/exit-poll/", guest ? guestOrderId : orderId);
        ApiRequestBuilder reqBuilder = ApiRequestBuilder.newJsonRequest(1, url);
        reqBuilder.body = json;

        ApiRequest request = reqBuilder.build();
        // The response value is mapped to null and the request runs on Schedulers.io(). Both the
        // value and error handlers are empty, so the caller gets no result and errors are
        // swallowed.
        HttpClient.getInstance().execute(request)
                .map(NullResponseMapper.INSTANCE)
                .subscribeOn(Schedulers.io())
                .subscribe(Actions.empty(), Actions.empty());
    }

    public static Observable<List<String>> getExitPollAnswers() {
        ApiRequestBuilder reqBuilder = ApiRequestBuilder.newJsonRequest(0, "/order/exit-poll/");
        // Uses the same expose-only Gson, so an "answer" key in the response is ignored and only
        // "answers" is read.
        reqBuilder.parser = (ResponseCallback.ResponseParser<List, Reader>) input -> {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.excludeFieldsWithoutExposeAnnotation();
            Gson gson = gsonBuilder.create();
            ExitPoll exitPoll = gson.fromJson(input, ExitPoll.class);
            // Null when the response has no "answers" field; the filter below rejects a null
            // list.
            return exitPoll.answers;
        };

        ApiRequest request = reqBuilder.build();
        return HttpClient.getInstance().execute(request)
                .filter(list -> list != null);
    }

}
