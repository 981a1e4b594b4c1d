/*
 * Binds one contact location into a list row showing its name, address lines, city/state/postal
 * code, website, phone and email, and makes each of these a tap target. The text fields and the
 * three icon buttons feed the same four private launchers. A tapped address line and the map
 * button both open a map search, and the website text and website icon both open the browser.
 * Every launcher starts its intent from the controller's base activity, so the controller given to
 * the constructor must stay tied to a live activity while the row is shown.
 */
package com.solridor.studentapp.viewHolder;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solridor.android.components.ImageView;
import com.solridor.android.interfaces.Controller;
import com.solridor.android.viewholders.BaseViewHolder;
import com.solridor.studentapp.R;
import com.solridor.studentapp.components.TextView;
import com.solridor.studentapp.entity.ContactEntity;
import com.solridor.studentapp.utils.Misc;
import com.solridor.studentapp.utils.PermissionUtils;

import java.util.Locale;

public class ContactListViewHolder extends BaseViewHolder<ContactEntity> {
    /**
     * View references are looked up once here and reused on every bind as the row is recycled.
     */
    public ContactListViewHolder(Controller controller, View view) {
        super(view);
        this.controller = controller;
        name = view.findViewById(R.id.name);
        addressOne = view.findViewById(R.id.addressOne);
        addressTwo = view.findViewById(R.id.addressTwo);
        cityStateZip = view.findViewById(R.id.cityStateZip);
        openMap = view.findViewById(R.id.openMap);
        openWebsite = view.findViewById(R.id.openWebsite);
        websiteURL = view.findViewById(R.id.websiteURL);
        callUs = view.findViewById(R.id.callUS);
        phoneNumber = view.findViewById(R.id.phoneNumber);
        emailUs = view.findViewById(R.id.emailUs);
        emailAddress = view.findViewById(R.id.emailAddress);


    }

    /**
     * Kept so click handlers can reach the hosting activity through getBaseActivity when they
     * start intents.
     */
    Controller controller;
    TextView name, addressOne, addressTwo, cityStateZip, openMap, websiteURL;
    ImageView openWebsite, callUs, emailUs;
    TextView phoneNumber, emailAddress;

    @Override
    public void bind(final ContactEntity contact) {

        // Only an exact empty string hides the second address line. The getter must not return
        // null, since equals is called on its result.
        if (contact.getLocationAddress2().equals(""))
            addressTwo.setVisibility(View.GONE);
        else
            addressTwo.setVisibility(View.VISIBLE);
        name.setText(contact.getLocationName());
        addressOne.setText(contact.getLocationAddress1());
        addressTwo.setText(contact.getLocationAddress2());
        // Example: city Austin, state TX and postal code 78701 give "Austin, TX 78701".
        cityStateZip.setText(contact.getLocationCity() + ", " + contact.getLocationState() + " " + contact.getLocationPostalCode());
        websiteURL.setText(contact.getLocationWebsite());
        phoneNumber.setText(contact.getLocationPhone());
        emailAddress.setText(contact.getLocationEmailAddress());





        // Listeners are replaced on every bind and capture the entity passed to this call, so a
        // recycled row acts on the contact it currently shows.
        emailAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailOnParticularAddress(contact);
            }
        });

        websiteURL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrowser(contact);
            }
        });
        phoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callOnNumber(contact);
            }
        });
        addressOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLocationOnMap(contact);
            }
        });
        addressTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLocationOnMap(contact);
            }
        });
        callUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callOnNumber(contact);
            }
        });

        emailUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailOnParticularAddress(contact);
            }
        });

        openWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrowser(contact);
            }
        });
        openMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLocationOnMap(contact);
            }
        });

        // The circle backgrounds are tinted only when the app color is non-zero; when it is 0 this
        // block is skipped.
        if (Misc.getAppColor(itemView.getContext()) != 0) {

            // SRC_IN keeps the circle's shape and fills its pixels with the app color; the one
            // tinted drawable is then set on all three icon buttons.
            Drawable bg = ContextCompat.getDrawable(itemView.getContext(), R.drawable.blue_circle_drawable);
            bg.setColorFilter(Misc.getAppColor(itemView.getContext()), PorterDuff.Mode.SRC_IN);
            emailUs.setBackground(bg);
            callUs.setBackground(bg);
            openWebsite.setBackground(bg);

        }


    }

    private void openLocationOnMap(ContactEntity contactEntity) {
        String address = contactEntity.getLocationName() + ", " + contactEntity.getLocationAddress1() + " " + contactEntity.getLocationAddress2() + ", " + contactEntity.getLocationCity() + " " + contactEntity.getLocationState();
        String url = "https://maps.google.co.in/maps?q=%s";
        String sAddr = String.format(Locale.ENGLISH, url, Uri.encode(address));
        // ACTION_VIEW on this https URI lets the system choose an installed app that can show it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sAddr));
        controller.getBaseActivity().startActivity(intent);
    }

    private void openBrowser(ContactEntity contactEntity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The stored website string becomes the intent data, with http:// before one that has no
        // scheme, and the system picks an app able to view it.
        Uri website = Uri.parse(contactEntity.getLocationWebsite());
        intent.setData(website.getScheme() == null ? Uri.parse("http://" + website) : website);
        controller.getBaseActivity().startActivity(intent);
    }

    private void emailOnParticularAddress(ContactEntity contactEntity) {
        // ACTION_SENDTO with a mailto URI limits the choice to email apps and fills in the
        // contact's address as recipient.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + contactEntity.getLocationEmailAddress()));
        controller.getBaseActivity().startActivity(intent);
    }

    private void callOnNumber(ContactEntity contactEntity) {
        // ACTION_CALL dials without further confirmation, so it is attempted only when
        // checkPhonePermission returns true; on false this method does nothing more.
        if (PermissionUtils.checkPhonePermission(controller.getBaseActivity())) {


            Intent callIntent = new Intent(Intent.ACTION_CALL);
            // The target package is chosen by API level: Lollipop and later address the platform
            // telecom package, older releases the phone app package.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                callIntent.setPackage("com.android.server.telecom");
            } else {
                callIntent.setPackage("com.android.phone");
            }


            // The stored phone string is appended to tel: unchanged.
            callIntent.setData(Uri.parse("tel:" + contactEntity.getLocationPhone()));
            controller.getBaseActivity().startActivity(callIntent);
        }
    }


}
