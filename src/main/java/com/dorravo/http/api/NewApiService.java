/*
 * Collection endpoints on the news server, each sending the reader's token and a content id as
 * query parameters and emitting the parsed reply as an Observable; a request is made only once the
 * Observable is subscribed.
 */
package com.dorravo.http.api;

import com.dorravo.bean.CollectionBeen;
import com.dorravo.bean.DeleteCollection;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

public interface NewApiService {

    @POST("collection/add")
    Observable<CollectionBeen> addCollection(@Query("token") String token, @Query("contentId") int contentId);

    @POST("collection/delete")
    Observable<DeleteCollection> deleteCollect(@Query("token") String token, @Query("contentId") int contentId);

    @GET("collection/status")
    Observable<CollectionBeen> showCollectStatus(@Query("token") String token, @Query("contentId") int contentId);
}
