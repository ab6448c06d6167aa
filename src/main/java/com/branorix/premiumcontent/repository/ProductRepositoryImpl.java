/*
 * Fetches paid lesson listings, posts verification, unlock and download requests, and turns a
 * downloaded lesson JSON into database rows. Each network call is wrapped in
 * Observable.fromCallable, so nothing is sent until subscription, and then passes through one
 * shared transformer that runs the work on the background scheduler and delivers results on the UI
 * scheduler. The three POST calls hand back a RequestResult for the caller to judge, while
 * listings are parsed here with a Gson instance configured once in the constructor. saveLesson
 * first builds an in-memory DatabaseLessonModel and writes it only after the whole JSON has been
 * parsed; saveVerificationResult and wasNotVerifiedBefore run synchronously on the caller's
 * thread.
 */
package com.branorix.premiumcontent.repository;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.branorix.BackgroundSchedulerProvider;
import com.branorix.UISchedulerProvider;
import com.branorix.billing.innerlibrary.util.PurchaseInfo;
import com.branorix.database.DatabaseHelper;
import com.branorix.database.model.Headline;
import com.branorix.database.model.HeadlineLesson;
import com.branorix.database.model.Lesson;
import com.branorix.database.model.Product;
import com.branorix.database.model.UsageExample;
import com.branorix.database.model.WordPair;
import com.branorix.http.PONSRequest;
import com.branorix.http.RequestResult;
import com.branorix.premiumcontent.exception.LessonSavingException;
import com.branorix.premiumcontent.model.DatabaseLessonModel;
import com.branorix.premiumcontent.model.ProductModel;
import com.branorix.premiumcontent.model.VerificationResult;
import com.branorix.premiumcontent.utils.PaidLessonDeserializer;
import com.branorix.session.SessionData;
import com.branorix.utils.HttpHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observable.Transformer;

public class ProductRepositoryImpl implements ProductRepository {

  private static final String PAID_PRODUCTS_URL = "paid_products.json";
  private static final String DICTIONARY = "?dictionary=";
  private static final String DOWNLOAD_ITEM_URL = "paid_products/download.json";
  private static final String FREE_ITEM_VERIFY_URL = "mobile_paid_product_verification.json";
  private static final String PAID_ITEM_VERIFY_URL = "android_paid_product_verification.json";
  /**
   * Raw-typed so that applySchedulers can cast this one instance to any element type; it is
   * assigned in the constructor.
   */
  private Transformer<Observable, Observable> schedulersTransformer;

  private final Gson gson;
  private final DatabaseHelper databaseHelper;
  private static final String PURCHASE_DATA_KEY = "purchase_data";
  private static final String SIGNATURE_DATA_KEY = "data_signature";
  private static final String PRODUCT_ID_KEY = "product_id";

  public ProductRepositoryImpl(Context context,
      BackgroundSchedulerProvider backgroundSchedulerProvider,
      UISchedulerProvider uiSchedulerProvider) {

    databaseHelper = new DatabaseHelper(context);

    GsonBuilder gsonBuilder = new GsonBuilder();
    // Underscore naming lets snake_case JSON keys bind to camelCase fields for any type Gson
    // decodes by reflection.
    gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
    // ProductModel elements are decoded by PaidLessonDeserializer rather than by reflection.
    gsonBuilder.registerTypeAdapter(ProductModel.class, new PaidLessonDeserializer());

    gson = gsonBuilder.create();

    // subscribeOn moves the fromCallable network or database work onto the background scheduler,
    // and observeOn delivers items and errors on the UI scheduler.
    schedulersTransformer = observable -> observable
        .subscribeOn(backgroundSchedulerProvider.getScheduler())
        .observeOn(uiSchedulerProvider.getScheduler());
  }

  @Override
  public Observable<List<ProductModel>> getPaidLessons(final String dictionaryItem) {
    // zip waits for one list from each direction and emits their concatenation once. If either
    // request errors, the combined stream errors and no partial list is emitted. For en-de, the
    // result holds the en-de products followed by the de-en products.
    return Observable.zip(
        getPaidLessonsInOneDirection(dictionaryItem),
        getPaidLessonsInOneDirection(flipParams(dictionaryItem)),
        (ArrayList<ProductModel> fromOne, ArrayList<ProductModel> fromTwo) -> {
          ArrayList<ProductModel> all = new ArrayList<>();
          all.addAll(fromOne);
          all.addAll(fromTwo);
          return all;
        });
  }

  @Override
  public Observable<RequestResult> requestFreeLessonUnlock(String productId) {
    return Observable.fromCallable(
        () -> {
          JSONObject jsonObject = new JSONObject();
          JSONObject purchaseData = new JSONObject();
          purchaseData.put(PRODUCT_ID_KEY, productId);
          jsonObject.put(PURCHASE_DATA_KEY, purchaseData);

          // Sends {"purchase_data":{"product_id":...}}, with the purchase data as a nested object.
          return PONSRequest.authenticatedPost(FREE_ITEM_VERIFY_URL, jsonObject.toString());
        })
        .map((httpResponse) -> getRequestResult(httpResponse, FREE_ITEM_VERIFY_URL))
        .compose(this.applySchedulers());
  }

  @Override
  public Observable<RequestResult> requestPaymentVerification(PurchaseInfo purchaseInfo) {
    return Observable.fromCallable(
        () -> {
          JSONObject jsonObject = new JSONObject();
          // Unlike the free unlock, purchase_data here is the purchase's original JSON sent as a
          // string value, and its signature goes alongside under data_signature.
          jsonObject.put(PURCHASE_DATA_KEY, purchaseInfo.getOriginalJson());
          jsonObject.put(SIGNATURE_DATA_KEY, purchaseInfo.getSignature());

          return PONSRequest.authenticatedPost(PAID_ITEM_VERIFY_URL, jsonObject.toString());
        })
        .map((httpResponse) -> getRequestResult(httpResponse, PAID_ITEM_VERIFY_URL))
        .compose(this.applySchedulers());
  }

  @Override
  public Observable<RequestResult> requestLessonDownload(String productId) {
    return Observable.fromCallable(
        () -> {
          JSONObject jsonObject = new JSONObject();
          // The download body is a flat object containing only product_id.
          jsonObject.put(PRODUCT_ID_KEY, productId);

          return PONSRequest.authenticatedPost(DOWNLOAD_ITEM_URL, jsonObject.toString());
        })
        .map((httpResponse) -> getRequestResult(httpResponse, DOWNLOAD_ITEM_URL))
        .compose(this.applySchedulers());
  }

  /**
   * Reads the whole response body before taking the status code, and tags the result with the
   * endpoint path the request was sent to.
   */
  private RequestResult getRequestResult(HttpResponse httpResponse, String url) {
    String response = null;
    try {
      response = HttpHelper.convertHttpResponseToString(httpResponse);
    } catch (IOException e) {
      rx.Observable.error(e);
    }
    int statusCode = httpResponse.getStatusLine().getStatusCode();

    return new RequestResult(url, response, statusCode);
  }

  /**
   * Swaps the two codes of a pair written as xx-yy, so en-de becomes de-en. The input needs at
   * least five characters, with the codes at indexes 0-1 and 3-4. The character at index 2 is
   * replaced by a hyphen, and shorter input throws StringIndexOutOfBoundsException.
   */
  private String flipParams(String params) {
    String firstLanguage = params.substring(0, 2);
    String secondLanguage = params.substring(3, 5);

    return secondLanguage + "-" + firstLanguage;
  }

  private Observable<ArrayList<ProductModel>> getPaidLessonsInOneDirection(
      final String dictionaryItem) {
    // Requests, for example, paid_products.json?dictionary=en-de; the dictionary value is appended
    // exactly as given.
    return rx.Observable.fromCallable(
        () -> PONSRequest.authenticatedGet(PAID_PRODUCTS_URL + DICTIONARY + dictionaryItem))
        .flatMap(httpResponse -> {
          // flatMap lets the checked IOException and JSONException thrown while parsing become an
          // onError signal instead of escaping the lambda.
          try {
            return parseResponseToLessons(httpResponse);
          } catch (IOException | JSONException e) {
            return rx.Observable.error(e);
          }
        })
        .compose(this.applySchedulers());
  }

  private rx.Observable<? extends ArrayList<ProductModel>> parseResponseToLessons(
      HttpResponse httpResponse)
      throws IOException, JSONException {
    String response = HttpHelper.convertHttpResponseToString(httpResponse);
    int statusCode = httpResponse.getStatusLine().getStatusCode();
    RequestResult requestResult = new RequestResult(PAID_PRODUCTS_URL, response, statusCode);
    // The text from getResultJSON must be an object holding a products array. A missing key throws
    // JSONException, which reaches the subscriber as an error.
    JSONObject jsonObject = new JSONObject(requestResult.getResultJSON());
    JSONArray productsJSONArray = jsonObject.getJSONArray("products");
    ArrayList<ProductModel> products = new ArrayList<>();
    for (int i = 0; i < productsJSONArray.length(); i++) {
      // Each element is turned back into a string and decoded on its own, so the ProductModel
      // adapter sees one product at a time.
      products.add(gson.fromJson(productsJSONArray.get(i).toString(), ProductModel.class));
    }

    return rx.Observable.just(products);
  }

  /**
   * The cast is unchecked, but the transformer only changes schedulers and never touches the
   * items, so it fits any T.
   */
  @SuppressWarnings("unchecked")
  <T> Transformer<T, T> applySchedulers() {
    return (Transformer<T, T>) schedulersTransformer;
  }

  @Override
  public Observable<Boolean> saveLesson(String responseString) {
    // Parsing and every database write run inside the callable, so they happen on the background
    // scheduler after subscription. true is emitted only after all of them finish.
    return Observable.<Boolean>fromCallable(() -> {
      DatabaseLessonModel model = new DatabaseLessonModel();
      JSONObject firstLevelJson = new JSONObject(responseString);
      JSONArray lessonsJSONArray = firstLevelJson.getJSONArray("lessons");
      for (int i = 0; i < lessonsJSONArray.length(); i++) {
        // Each lesson reads its language pair from the top-level dictionary field, so all lessons
        // in one response share that pair.
        processNewLesson(firstLevelJson, lessonsJSONArray.getJSONObject(i), model);
      }

      // A single headline is read after all lessons have been parsed, so that each of them can be
      // linked to it in the loop below.
      Headline headline =
          makeHeadline(firstLevelJson.getJSONObject("headline"));
      model.getHeadlines().add(headline);

      for (Lesson lesson : model.getLessons()) {
        HeadlineLesson headlineLesson = new HeadlineLesson(headline, lesson);
        headlineLesson.setDirty(false);
        model.getHeadlineLessons().add(headlineLesson);
      }

      addToDatabase(model);
      return true;
    }
    ).onErrorResumeNext(Observable.error(new LessonSavingException()))
        .compose(this.applySchedulers());
  }

  @Override
  public boolean wasNotVerifiedBefore(ProductModel lesson) {
    return !databaseHelper.productsDao().isAlreadyVerified(lesson);
  }

  @Override
  public void saveVerificationResult(String productId, VerificationResult result) {
    boolean isVerified;
    // SUCCESS and FAILED_ON_VERIFICATION both store isVerified as true, and any other result
    // stores false. The row is written directly on the calling thread, without the scheduler
    // transformer.
    switch (result) {
      case SUCCESS:
        // fall through
      case FAILED_ON_VERIFICATION:
        isVerified = true;
        break;
      default:
        isVerified = false;
        break;
    }

    databaseHelper.productsDao().create(new Product(productId, isVerified));
  }

  private Headline makeHeadline(JSONObject jsonObject) throws JSONException {
    // Reads order plus seven title strings; any missing key throws JSONException and aborts
    // saveLesson.
    Headline headline = new Headline(
        jsonObject.getInt("order"), jsonObject.getString("title"),
        jsonObject.getString("title_en"), jsonObject.getString("title_de"),
        jsonObject.getString("title_es"), jsonObject.getString("title_fr"),
        jsonObject.getString("title_pl"), jsonObject.getString("title_it"));
    headline.setDirty(false);

    return headline;
  }

  private void processNewLesson(JSONObject firstLevelJson, JSONObject currLesson,
      DatabaseLessonModel model) throws JSONException {
    String lessonUuid = currLesson.getString("uuid");

    // Each lesson is owned by the current session's user and marked non-editable.
    Lesson lesson = new Lesson(SessionData.instance().getUser());
    lesson.setUuid(UUID.fromString(lessonUuid));
    lesson.setName(currLesson.getString("title"));
    lesson.setDirty(false);
    lesson.setEditable(false);
    String dictionary = firstLevelJson.getString("dictionary");
    // A dictionary of en-de gives first language en and second language de. A value without a
    // hyphen throws ArrayIndexOutOfBoundsException on the second split.
    lesson.setFirstLanguage(dictionary.split("-")[0]);
    lesson.setSecondLanguage(dictionary.split("-")[1]);

    model.getLessons().add(lesson);
    // The lesson is added to the model before its word pairs, because each word pair is
    // constructed with a reference to it.
    fillWordPairs(lesson, currLesson.getJSONArray("entries"), model);
  }

  private void fillWordPairs(Lesson lesson, JSONArray jsonArray, DatabaseLessonModel model)
      throws JSONException {

    for (int i = 0; i < jsonArray.length(); i++) {
      JSONObject currentWordPair = jsonArray.getJSONObject(i);
      UUID uuid = UUID.fromString(currentWordPair.getString("uuid"));
      WordPair wordPair = new WordPair(lesson);
      wordPair.setUuid(uuid);
      wordPair.setDirty(false);
      wordPair.setFirstWord(currentWordPair.getString("source_expression"));
      wordPair.setSecondWord(currentWordPair.getString("target_expression"));
      wordPair.setCreationDate(currentWordPair.getLong("created_at"));
      // id is optional, and a missing id is stored as external id 0.
      if (currentWordPair.has("id")) {
        wordPair.setExternalId(currentWordPair.getLong("id"));
      } else {
        wordPair.setExternalId(0L);
      }

      model.getWordPairs().add(wordPair);
      addExamples(wordPair, currentWordPair.getJSONArray("examples"), model);
    }
  }

  private void addExamples(WordPair wordPair, JSONArray jsonArray, DatabaseLessonModel model)
      throws JSONException {
    for (int i = 0; i < jsonArray.length(); i++) {
      JSONObject jsonObject = jsonArray.getJSONObject(i);
      String usageExampleContent = jsonObject.getString("content");
      // Each example is bound to its word pair at construction. Its uuid must parse, or
      // IllegalArgumentException stops the save.
      UsageExample example = new UsageExample(wordPair, usageExampleContent);
      example.setDirty(false);
      example.setUuid(UUID.fromString(jsonObject.getString("uuid")));

      model.getUsageExamples().add(example);
    }
  }

  /**
   * Writes rows in reference order: lessons, then word pairs that hold a lesson, then examples
   * that hold a word pair, then the headline, and last the links that hold both a headline and a
   * lesson.
   */
  private void addToDatabase(DatabaseLessonModel model) {

    for (Lesson lesson : model.getLessons()) {
      databaseHelper.lessonsDao().create(lesson);
    }

    for (WordPair wordPair : model.getWordPairs()) {
      databaseHelper.wordPairsDao().create(wordPair);
    }

    for (UsageExample usageExample : model.getUsageExamples()) {
      databaseHelper.usageExampleDao().create(usageExample);
    }

    for (Headline headline : model.getHeadlines()) {
      databaseHelper.headlineDao().create(headline);
    }

    for (HeadlineLesson headlineLesson : model.getHeadlineLessons()) {
      databaseHelper.headlineLessonDao().create(headlineLesson);
    }
  }
}
