/*
 * Sends a request to join a group identified by a QR key, together with the current IM account and
 * a message, and reacts to the server's reply. The request runs on the io scheduler and results
 * arrive on the Android main thread, so the Toasts and the session launch can touch the UI. Code
 * "0" opens the team session unless the reply says permission is needed. In that case, and for
 * code "1", the server message is shown instead. A failed request shows the throwable's message.
 */
package com.netease.nim.uikit.business.team.helper;

import android.content.Context;
import android.widget.Toast;

import com.eltario.baseabilitysdk.NetWork.NetResponse;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.imentity.AddTeamFromQRModel;
import com.eltario.baseabilitysdk.net.api.Api;
import com.netease.nim.uikit.api.NimUIKit;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AddTeamFromQRHelper {



    /**
    * 添加群成员到群组
    */
   public static void addTeamFromQR(Context context,String qrKey,String msg) {

        Api.getDefault(1)
            .addTeamFromQR(qrKey,UserData.getInstance().getIMAccount(context),msg)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<NetResponse<AddTeamFromQRModel>>() {

                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull NetResponse<AddTeamFromQRModel> netResponse) {
                    // The first result is read before the code is checked, so every branch relies
                    // on the result list holding at least one entry.
                    AddTeamFromQRModel model = netResponse.getResult().get(0);
                    // Codes are compared as strings. Any code other than "0" or "1" falls through
                    // with nothing shown.
                    switch (netResponse.getCode()) {
                        case "0":
                             // When the model flags that permission is needed, only the server
                             // message is shown and no session is opened.
                             if (model.isNeed_permit()) {
                                 Toast.makeText(context, netResponse.getMessage(), Toast.LENGTH_SHORT).show();
                             } else {
                                 NimUIKit.startTeamSession(context, model.getTeam_id());
                             }
                            break;
                        case "1":
                            Toast.makeText(context, netResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onComplete() {

                }
            });

    }

}
