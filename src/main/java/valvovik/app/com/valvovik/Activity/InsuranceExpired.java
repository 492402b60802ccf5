/*
 * Collects an expired-policy insurance request: owner and nominee details, vehicle identifiers, an
 * RC book image, an insurance document and a set of vehicle photos. It then posts them all as one
 * multipart request. On start it fetches insurance types and nominee relations from the server,
 * which fill two spinners. Choosing a type swaps in that type's photo slots, shown in a two-column
 * grid. Every file pick goes through one chooser, and onActivityResult routes the result by
 * request code: 1008 for the RC book, 1009 for the insurance document, and a slot index for a
 * vehicle photo. Spinner listeners turn selections into codes held in fields, and validation reads
 * those fields and the picked paths before the upload is built.
 */
package valvovik.app.com.valvovik.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.util.IOUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.InsurancePolicyImageResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.Utils.TouchImageView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InsuranceExpired extends AppCompatActivity {
    @BindView(R.id.owner_name)
    EditText owner_name;
    @BindView(R.id.owner_mobile)
    EditText owner_mobile;
    @BindView(R.id.nominee_name)
    EditText nominee_name;
    @BindView(R.id.nominee_age)
    EditText nominee_age;
    @BindView(R.id.gender)
    Spinner gender;
    @BindView(R.id.chassis_number)
    EditText chassis_number;
    @BindView(R.id.engin_no)
    EditText engin_no;
    @BindView(R.id.registration_no)
    EditText registration_no;
    @BindView(R.id.nominee_relation)
    Spinner nominee_relation;
    @BindView(R.id.nominee_address)
    EditText nominee_address;
    @BindView(R.id.rc_book)
    Button rc_book;
    @BindView(R.id.rc_book_name_txt)
    TextView rc_book_name_txt;
    @BindView(R.id.insurance)
    Button insurance;
    @BindView(R.id.insurance_txt)
    TextView insurance_txt;
    @BindView(R.id.submit)
    Button submit;

    /**
     * The URI of the most recent pick; each picker result overwrites it.
     */
    Uri photoUri;
    /**
     * Set only when a picked RC book image passes the type and size checks, together with
     * rcBookPath.
     */
    File rcBookFile;
    File insuranceFile;
    File selectedImageFile;

    String token;
    /**
     * Empty until a named insurance type is chosen; validation treats an empty code as no type
     * selected.
     */
    String insuranceTypeCode = "";
    /**
     * Holds "1", "2" or "3" from the gender listener, or empty while the placeholder is shown.
     */
    String genderCode = "";
    String rcBookPath = "";
    String relationCode = "";
    String insurancePath = "";

    @BindView(R.id.insurance_type)
    Spinner insurance_type;
    ArrayAdapter<String> insuranceTypeAdapter;
    ArrayAdapter<String> relationAdapter;
    ArrayAdapter<String> genderAdapter;
    /**
     * The first entry is a placeholder that maps to an empty gender code.
     */
    String[] genderOptions = new String[]{"Select Gender", "Male", "Female", "Other"};
    /**
     * Server data from policy_images_api. The type spinner's listener copies the images of the
     * chosen type into imageItems, and imageItems is the list the grid adapter shows.
     */
    ArrayList<InsurancePolicyImageResponse.RelationsBean> relations = new ArrayList<>();
    ArrayList<InsurancePolicyImageResponse.SampleImagesBean> sampleImages = new ArrayList<>();
    ArrayList<InsurancePolicyImageResponse.SampleImagesBean.ImagesBean> imageItems = new ArrayList<>();

    Dialog progressDialog;
    /**
     * Display names for the two spinners, each with a placeholder at index 0.
     */
    ArrayList<String> insuranceTypeNames = new ArrayList<>();
    ArrayList<String> relationNames = new ArrayList<>();
    @BindView(R.id.vehicle_image_list)
    RecyclerView vehicle_image_list;
    GridLayoutManager layoutManager;
    ListImageAdapter imageListAdapter;

    /**
     * Returns silently when the resolver yields no stream. IO errors are printed, not thrown, and
     * the destination is deleted, so a caller can test whether the copy exists.
     */
    public static void copy(Context context, Uri srcUri, File dstFile) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(srcUri);
            // A null stream means the resolver had nothing to open. The destination is then never
            // created, which getFilePathFromURI reads as a failed copy.
            if (inputStream == null) return;

            OutputStream outputStream = new FileOutputStream(dstFile);
            IOUtils.copyStream(inputStream, outputStream);
            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            dstFile.delete();
        }
    }

    /**
     * Builds the URI a camera capture would write to: image.png in the external cache dir. It
     * returns null when that dir is unavailable, such as when shared storage is not mounted.
     */
    private Uri getCaptureImageOutputUri() {
        Uri outputFileUri = null;
        File getImage = getExternalCacheDir();
        if (getImage != null) {
            outputFileUri = Uri.fromFile(new File(getImage.getPath(), "image.png"));
        }
        return outputFileUri;
    }

    /**
     * Takes the text after the last slash of the URI path as the file name. A path
     * /documents/report.pdf yields report.pdf, and a path ending in an id such as /media/42 yields
     * 42. A path with no slash gives null, and so does a null URI.
     */
    public static String getFileName(Uri uri) {
        if (uri == null) return null;
        String fileName = null;
        String path = uri.getPath();
        int cut = path.lastIndexOf('/');
        if (cut != -1) {
            fileName = path.substring(cut + 1);
        }
        return fileName;
    }

    /**
     * The path of the copy is returned only when copy() actually wrote the file. Null is
     * returned when the URI has no usable name or the copy is missing.
     */
    public static String getFilePathFromURI(Context context, Uri contentUri) {
        //copy file and send new file path
        String fileName = getFileName(contentUri);
        if (!TextUtils.isEmpty(fileName)) {
            // The copy goes to a Kansas folder under the external storage root, which select_photo
            // creates before the chooser opens. A later pick with the same name overwrites the
            // earlier copy.
            File copyFile = new File(Environment.getExternalStorageDirectory().getPath() + "/Kansas/" + File.separator + fileName);
            copy(context, contentUri, copyFile);
            return copyFile.exists() ? copyFile.getAbsolutePath() : null;
        }
        return null;
    }

    /**
     * Fills imageItems with the six default slots shown while no insurance type is chosen. Each
     * has only a display name: the file name is empty, the preview image is null and no file path
     * is set. Validation therefore reports every one of them until a photo is picked for it.
     */
    private void get_images() {
        InsurancePolicyImageResponse.SampleImagesBean.ImagesBean imagesBean1 = new InsurancePolicyImageResponse.SampleImagesBean.ImagesBean();
        imagesBean1.setName("Front Side");
        imagesBean1.setFile_name("");
        imagesBean1.setImage(null);
        imageItems.add(imagesBean1);
        InsurancePolicyImageResponse.SampleImagesBean.ImagesBean imagesBean2 = new InsurancePolicyImageResponse.SampleImagesBean.ImagesBean();
        imagesBean2.setName("Back Side");
        imagesBean2.setFile_name("");
        imagesBean2.setImage(null);
        imageItems.add(imagesBean2);
        InsurancePolicyImageResponse.SampleImagesBean.ImagesBean imagesBean3 = new InsurancePolicyImageResponse.SampleImagesBean.ImagesBean();
        imagesBean3.setName("Left Side");
        imagesBean3.setFile_name("");
        imagesBean3.setImage(null);
        imageItems.add(imagesBean3);
        InsurancePolicyImageResponse.SampleImagesBean.ImagesBean imagesBean4 = new InsurancePolicyImageResponse.SampleImagesBean.ImagesBean();
        imagesBean4.setName("Right Side");
        imagesBean4.setFile_name("");
        imagesBean4.setImage(null);
        imageItems.add(imagesBean4);
        InsurancePolicyImageResponse.SampleImagesBean.ImagesBean imagesBean5 = new InsurancePolicyImageResponse.SampleImagesBean.ImagesBean();
        imagesBean5.setName("Vehicle Number");
        imagesBean5.setFile_name("");
        imagesBean5.setImage(null);
        imageItems.add(imagesBean5);
        InsurancePolicyImageResponse.SampleImagesBean.ImagesBean imagesBean6 = new InsurancePolicyImageResponse.SampleImagesBean.ImagesBean();
        imagesBean6.setName("Meter Box");
        imagesBean6.setFile_name("");
        imagesBean6.setImage(null);
        imageItems.add(imagesBean6);
    }

    /**
     * Opens the file chooser with the given request code, which onActivityResult uses to decide
     * where the result goes. On Android 6.0 and later it checks write, then read storage
     * permission. If either is missing, it requests that permission and returns without opening
     * the chooser.
     */
    private void select_photo(int i) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                return;
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 102);
                return;
            }
        }
        // The Kansas folder must exist because getFilePathFromURI copies picked documents into it.
        // Without the folder the copy fails and the insurance pick is rejected.
        String fname = Environment.getExternalStorageDirectory().getPath() + "/Kansas/";
        File myFile = new File(fname);
        if (!myFile.exists())
            myFile.mkdirs();
        startActivityForResult(getPickImageChooserIntent(), i);
    }

    /**
     * Builds the multipart submission from the form and the picked files and sends it
     * asynchronously. Each text field and code becomes a text/plain part. The RC book, the
     * insurance document and each slot photo become file parts.
     */
    private void update_insurance_service() {
        progressDialog.show();
        // The token is read again from preferences for this request rather than taken from the
        // token field set in onCreate.
        String str = Myfunctions.getSharedpreference(getApplicationContext(), "token", "");
        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), str);
        RequestBody owner_name = RequestBody.create(MediaType.parse("text/plain"), this.owner_name.getText().toString());
        RequestBody owner_mobile = RequestBody.create(MediaType.parse("text/plain"), this.owner_mobile.getText().toString());
        RequestBody nominee_name = RequestBody.create(MediaType.parse("text/plain"), this.nominee_name.getText().toString());
        RequestBody nominee_age = RequestBody.create(MediaType.parse("text/plain"), this.nominee_age.getText().toString());
        RequestBody registration_no = RequestBody.create(MediaType.parse("text/plain"), this.registration_no.getText().toString());
        RequestBody address = RequestBody.create(MediaType.parse("text/plain"), this.nominee_address.getText().toString());
        RequestBody insurance_type = RequestBody.create(MediaType.parse("text/plain"), insuranceTypeCode);
        RequestBody gender = RequestBody.create(MediaType.parse("text/plain"), genderCode);
        RequestBody relation = RequestBody.create(MediaType.parse("text/plain"), relationCode);
        RequestBody chassis_number = RequestBody.create(MediaType.parse("text/plain"), this.chassis_number.getText().toString());
        RequestBody engin_no = RequestBody.create(MediaType.parse("text/plain"), this.engin_no.getText().toString());
        MultipartBody.Part rcbook_body = null;
        MultipartBody.Part insurance_body = null;

        // Validation has already required rcBookPath and insurancePath, and each is set together
        // with its file, so both file objects exist here. A part that cannot be built is logged
        // and passed on as null.
        if (!rcBookFile.getName().equals("")) {
            try {
                RequestBody rcBook = RequestBody.create(MediaType.parse("application/image/*"), rcBookFile);
                rcbook_body = MultipartBody.Part.createFormData("rcbook_attachment", rcBookFile.getName(), rcBook);
            } catch (Exception e) {
                Log.e("prinnnt", String.valueOf(e));
            }
        }
        if (!insuranceFile.getName().equals("")) {
            try {
                RequestBody insuranceBook = RequestBody.create(MediaType.parse("application/image/*"), insuranceFile);
                insurance_body = MultipartBody.Part.createFormData("insurance_attachment", insuranceFile.getName(), insuranceBook);
            } catch (Exception e) {
                Log.e("prinnnt", String.valueOf(e));
            }
        }
        // Each slot photo is sent under the key carried by the slot's bean, so the server data
        // decides the part names. Validation has already made sure every slot has a path.
        ArrayList<MultipartBody.Part> file_image = new ArrayList<>();
        for (int i = 0; i < imageItems.size(); i++) {
            File file = new File(imageItems.get(i).getFile_path());
            if (!file.getName().equals("")) {
                try {
                    RequestBody image = RequestBody.create(MediaType.parse("application/image/*"), file);
                    file_image.add(MultipartBody.Part.createFormData(imageItems.get(i).getKey(), file.getName(), image));
                } catch (Exception e) {
                    Log.e("prinnnt", String.valueOf(e));
                }
            }
        }
        Myfunctions.getApi().breakingpolicyrequest(token, owner_name, owner_mobile, insurance_type, gender, chassis_number, engin_no, rcbook_body, insurance_body, file_image, registration_no, nominee_name, nominee_age, relation, address).enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                // The dialog shown at the start of this method is closed here and in onFailure,
                // whichever callback runs.
                progressDialog.dismiss();
                try {
                    // Status 1 shows success. Any other status shows the server message as a
                    // failure. Exceptions from a missing body are caught, printed and reported as a
                    // failure.
                    if (response.body().getStatus() == 1) {
                        Myfunctions.successalertfin(InsuranceExpired.this, response.body().getMsg());
                    } else if (response.body().getStatus() == 0) {
                        Myfunctions.alert(InsuranceExpired.this, "Failed", response.body().getMsg());
                    } else {
                        Myfunctions.alert(InsuranceExpired.this, "Failed", response.body().getMsg());
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    Myfunctions.alert(InsuranceExpired.this, "Failed", "Submission failed. Please try again.");
                }
            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                // Network or conversion failures land here: the stack trace is printed and the
                // user sees a generic failure message.
                progressDialog.dismiss();
                t.printStackTrace();
                Myfunctions.alert(InsuranceExpired.this, "Failed", "Submission failed. Please try again.");
            }
        });
    }

    /**
     * Checks the form in screen order and stops at the first problem, showing one alert for it.
     * True means every field, both attachments and every photo slot are filled. A true result from
     * Myfunctions.isEditTextEmpty, called with the field's label, fails the check.
     */
    private Boolean validation() {
        if (insuranceTypeCode.equals("")) {
            Myfunctions.alert(this, "Insurance Type", "Select Insurance Type");
            return false;
        } else if (Myfunctions.isEditTextEmpty(owner_name, "Owner Name")) return false;
        else if (Myfunctions.isEditTextEmpty(owner_mobile, "Mobile Number")) return false;
        else if (owner_mobile.getText().toString().length() != 10) {
            Myfunctions.alert(this, "Mobile Number", "Invalid Mobile Number");
            return false;
        } else if (Myfunctions.isEditTextEmpty(nominee_name, "Nominee Name")) return false;
        else if (Myfunctions.isEditTextEmpty(nominee_age, "Nominee Age")) return false;
        else if (genderCode.equals("")) {
            Myfunctions.alert(this, "Gender", "Select Gender");
            return false;
        } else if (Myfunctions.isEditTextEmpty(chassis_number, "Chassis Number")) return false;
        else if (Myfunctions.isEditTextEmpty(engin_no, "Engine Number")) return false;
        else if (Myfunctions.isEditTextEmpty(registration_no, "Registration Number")) return false;
        else if (relationCode.equals("")) {
            Myfunctions.alert(this, "Nominee Relation", "Select Relation");
            return false;
        } else if (Myfunctions.isEditTextEmpty(nominee_address, "Communication Address"))
            return false;
        else if (rcBookPath.equals("")) {
            Myfunctions.alert(this, "RC Book", "Select RC Book Image");
            return false;
        } else if (insurancePath.equals("")) {
            Myfunctions.alert(this, "Insurance", "Select Insurance Image");
            return false;
        } else {
            // Each photo slot needs a non-empty path; the alert names the first slot without one,
            // such as Front Side in the default list.
            for (int i = 0; i < imageItems.size(); i++) {
                if (imageItems.get(i).getFile_path() == null || imageItems.get(i).getFile_path().equals("")) {
                    Myfunctions.alert(this, imageItems.get(i).getName(), "Select " + imageItems.get(i).getName());
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Looks up the MediaStore DATA column for the URI and returns its value from the first row, or
     * null when the query gives no cursor. managedQuery ties the cursor to the activity's
     * lifecycle.
     */
    public String getAbsolutePath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else return null;
    }

    /**
     * Writes the image as a JPEG at quality 50 into the cache dir, keeping the user's gallery
     * untouched.
     */
    public File getImageFile(Bitmap inImage) throws IOException {
        // The file name is the current time in milliseconds plus .jpg, so successive picks write
        // new files instead of overwriting one.
        File file = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
        OutputStream outputStream = new FileOutputStream(file);
        // JPEG quality 50 trades image detail for a smaller file.
        inImage.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
        outputStream.close();
        return file;
    }

    /**
     * Builds a chooser listing every activity that can handle a GET_CONTENT request. Each handler
     * gets its own explicit intent. One becomes the chooser's main target, and the rest are added
     * as initial intents.
     */
    public Intent getPickImageChooserIntent() {
        List<Intent> allIntents = new ArrayList<>();
        PackageManager packageManager = getPackageManager();

        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("*/*");
        List<ResolveInfo> listGallery = packageManager.queryIntentActivities(galleryIntent, 0);
        for (ResolveInfo res : listGallery) {
            Intent intent = new Intent(galleryIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            allIntents.add(intent);
        }

        // This defaults to the last resolved handler and prefers the system documents UI when
        // present. When no handler resolves, the gallery intent itself is used.
        Intent mainIntent = allIntents.isEmpty() ? galleryIntent : allIntents.get(allIntents.size() - 1);
        for (Intent intent : allIntents) {
            if (intent.getComponent().getClassName().equals("com.android.documentsui.DocumentsActivity")) {
                mainIntent = intent;
                break;
            }
        }
        // The main intent is removed from the extra list so it is not offered twice. With handlers
        // A, B and DocumentsActivity, DocumentsActivity is the target and A and B are extras. With
        // A and B alone, B is the target and A is the only extra.
        allIntents.remove(mainIntent);

        Intent chooserIntent = Intent.createChooser(mainIntent, "Select source");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));

        return chooserIntent;
    }

    /**
     * Returns the picked content URI from data. When data is null or its action is image capture,
     * it returns the camera output URI from getCaptureImageOutputUri, which can itself be null.
     */
    public Uri getPickImageResultUri(Intent data) {
        boolean isCamera = true;
        if (data != null) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        return isCamera ? getCaptureImageOutputUri() : data.getData();
    }

    /**
     * Compares the resolver's MIME type for the URI with each prefix in turn. A URI with no known
     * type returns false, which sends onActivityResult on to its extension checks. For example, a
     * file URI ending in .png passes that way.
     */
    private boolean mimeStartsWith(Uri uri, String... prefixes) {
        String type = getContentResolver().getType(uri);
        if (type == null) return false;
        for (String prefix : prefixes) {
            if (type.startsWith(prefix)) return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1008 && resultCode == Activity.RESULT_OK) {
            if (getPickImageResultUri(data) != null) {
                photoUri = getPickImageResultUri(data);
                // An image is accepted when its MIME type is JPEG or PNG, or when the URI text
                // ends in .jpg, .png or .jpeg, ignoring case.
                if (mimeStartsWith(photoUri, "image/jpeg", "image/png") ||
                        photoUri.toString().toLowerCase().endsWith(".jpg") ||
                        photoUri.toString().toLowerCase().endsWith(".png") ||
                        photoUri.toString().toLowerCase().endsWith(".jpeg")) {
                    try {
                        // The picked image is decoded and re-encoded into the cache dir. The size
                        // check and the stored path both refer to that re-encoded copy, not to the
                        // original file.
                        Bitmap bi = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);
                        File file = getImageFile(bi);
                        long length = file.length();
                        // 2097152 bytes is 2 × 1024 × 1024, the 2 MB limit; a copy of exactly that
                        // size is still accepted.
                        long Maxlen = 2097152;
                        if (length <= Maxlen) {
                            // The file, its path and the shown name are set together. Validation
                            // reads rcBookPath and the upload reads rcBookFile, so the two must
                            // stay in step.
                            rcBookFile = file;
                            rcBookPath = rcBookFile.getPath();
                            rc_book_name_txt.setText(rcBookFile.getName());
                        } else {
                            Myfunctions.alert(this, "Maximum File Size", "Choose file size is below 2MB.");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else
                    Toast.makeText(this, "Invalid Photo Type", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1009 && resultCode == Activity.RESULT_OK) {
            if (getPickImageResultUri(data) != null) {
                photoUri = getPickImageResultUri(data);
                // The insurance document accepts PDF and Word MIME types. The extension test uses
                // contains, so a URI with .docx, or with .pdf anywhere in its text, also matches.
                if (mimeStartsWith(photoUri, "application/pdf", "application/msword",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml") ||
                        photoUri.toString().toLowerCase().contains(".pdf") ||
                        photoUri.toString().toLowerCase().contains(".doc")) {
                    Uri selectedImageUri = data.getData();
                    // getFilePathFromURI copies the file into the Kansas folder and returns null
                    // when the copy could not be made.
                    String path = getFilePathFromURI(InsuranceExpired.this, selectedImageUri);
                    if (path != null) {
                        // Unlike the two image branches, this branch applies no size limit to the
                        // document.
                        insuranceFile = new File(path);
                        insurancePath = path;
                        insurance_txt.setText(insuranceFile.getName());
                    } else
                        Toast.makeText(this, "Could not read the selected file", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(this, "Invalid File Type", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Slot pickers use the slot's position as request code, so the index i equal to
            // requestCode is the slot to fill. A code beyond the last slot matches no index and is
            // ignored.
            for (int i = 0; i < imageItems.size(); i++) {
                if (requestCode == i && resultCode == Activity.RESULT_OK) {
                    if (getPickImageResultUri(data) != null) {
                        photoUri = getPickImageResultUri(data);
                        Log.e("urprr", photoUri.toString());
                        if (mimeStartsWith(photoUri, "image/jpeg", "image/png") ||
                                photoUri.toString().toLowerCase().endsWith(".jpg") ||
                                photoUri.toString().toLowerCase().endsWith(".png") ||
                                photoUri.toString().toLowerCase().endsWith(".jpeg")) {
                            try {
                                Bitmap bi = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);
                                File file = getImageFile(bi);
                                long length = file.length();
                                Log.e("lenttg", String.valueOf(length));
                                long Maxlen = 2097152;
                                if (length <= Maxlen) {
                                    // The slot's bean gets the new file name and path, which the
                                    // grid shows and which validation and the upload read.
                                    // notifyDataSetChanged redraws the grid so the row shows the
                                    // file name.
                                    selectedImageFile = file;
                                    InsurancePolicyImageResponse.SampleImagesBean.ImagesBean item = imageItems.get(i);
                                    item.setFile_name(selectedImageFile.getName());
                                    item.setFile_path(selectedImageFile.getPath());
                                    imageItems.set(i, item);
                                    imageListAdapter.notifyDataSetChanged();
                                } else {
                                    Myfunctions.alert(this, "Maximum File Size", "Choose file size is below 2MB.");
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else
                            Toast.makeText(this, "Invalid Photo Type", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_expired);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progress_alert();
        token = Myfunctions.getSharedpreference(this, "token", "");

        // Photo slots are laid out two per row.
        layoutManager = new GridLayoutManager(this, 2);
        vehicle_image_list.setHasFixedSize(true);
        vehicle_image_list.setLayoutManager(layoutManager);

        genderAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, genderOptions);
        genderAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        gender.setAdapter(genderAdapter);

        // The adapter keeps a reference to imageItems itself. The listeners below change the grid
        // by editing that list and then calling notifyDataSetChanged.
        imageListAdapter = new ListImageAdapter(InsuranceExpired.this, imageItems);
        vehicle_image_list.setAdapter(imageListAdapter);

        // Selecting an insurance type rebuilds the photo slots. The placeholder gives the six
        // default slots. A named type sets insuranceTypeCode from the matching sample entry and
        // lists that entry's images.
        insurance_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // Clearing first removes the slots and picked photos of the previous type from the
                // grid.
                imageItems.clear();
                if (parent.getSelectedItem().toString().equals("Select Insurance Type")) {
                    get_images();
                } else {
                    // Types are matched by display name. If two entries share a name, both image
                    // lists are added and the later type code wins.
                    for (int j = 0; j < sampleImages.size(); j++) {
                        if (sampleImages.get(j).getName().equals(parent.getSelectedItem().toString())) {
                            insuranceTypeCode = String.valueOf(sampleImages.get(j).getType());
                            imageItems.addAll(sampleImages.get(j).getImages());
                        }
                    }
                }
                imageListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Maps the chosen relation's display value back to its key. The placeholder clears
        // relationCode, which validation reports as unselected. If several entries share a value,
        // the last matching key is kept.
        nominee_relation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                if (parent.getSelectedItem().toString().equals("Select Relation")) {
                    relationCode = "";
                } else {
                    for (int j = 0; j < relations.size(); j++) {
                        if (relations.get(j).getValue().equals(parent.getSelectedItem().toString()))
                            relationCode = String.valueOf(relations.get(j).getKey());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Gender codes sent to the server are Male 1, Female 2 and Other 3; the placeholder leaves
        // the code empty.
        gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                if (parent.getSelectedItem().toString().equals("Male")) {
                    genderCode = "1";
                } else if (parent.getSelectedItem().toString().equals("Female")) {
                    genderCode = "2";
                } else if (parent.getSelectedItem().toString().equals("Other")) {
                    genderCode = "3";
                } else {
                    genderCode = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // The RC book and insurance buttons use the fixed codes 1008 and 1009. These must stay
        // distinct from slot indexes, which start at 0.
        rc_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select_photo(1008);
            }
        });

        insurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select_photo(1009);
            }
        });

        // The request is built and sent only when validation passes.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validation()) {
                    update_insurance_service();
                }
            }
        });
        // Loads types and relations after the listeners are attached, so selections made once the
        // spinners are filled are handled.
        policy_images_api();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back key.
        onBackPressed();
        return true;
    }

    /**
     * Fetches the insurance types, their sample photo lists and the nominee relations in one call.
     * On status 1 the results are appended to sampleImages and relations, and both spinners get
     * new adapters with a placeholder first. Status 0 shows the server message. Other statuses,
     * and exceptions such as a missing body, only dismiss the dialog.
     */
    public void policy_images_api() {
        try {
            progressDialog.show();
            Myfunctions.getApi().breakingpolicysampleimages(token).enqueue(new Callback<InsurancePolicyImageResponse>() {
                @Override
                public void onResponse(Call<InsurancePolicyImageResponse> call, Response<InsurancePolicyImageResponse> response) {
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            sampleImages.addAll(response.body().getSampleImages());
                            insuranceTypeNames.clear();
                            // This placeholder text is what the type listener compares against, so
                            // the two strings must match exactly.
                            insuranceTypeNames.add("Select Insurance Type");
                            for (InsurancePolicyImageResponse.SampleImagesBean i : sampleImages) {
                                insuranceTypeNames.add(i.getName());
                            }
                            insuranceTypeAdapter = new ArrayAdapter<>(InsuranceExpired.this, R.layout.simple_spinner_item, insuranceTypeNames);
                            insuranceTypeAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                            insurance_type.setAdapter(insuranceTypeAdapter);

                            relations.addAll(response.body().getRelations());
                            relationNames.clear();
                            // The relation listener compares against this exact placeholder text
                            // to clear relationCode.
                            relationNames.add("Select Relation");
                            for (InsurancePolicyImageResponse.RelationsBean i : relations) {
                                relationNames.add(i.getValue());
                            }
                            relationAdapter = new ArrayAdapter<>(InsuranceExpired.this, R.layout.simple_spinner_item, relationNames);
                            relationAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                            nominee_relation.setAdapter(relationAdapter);
                        } else if (response.body().getStatus() == 0) {
                            Myfunctions.alert(InsuranceExpired.this, "Failed", response.body().getMsg());
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                    }
                }

                @Override
                public void onFailure(Call<InsurancePolicyImageResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    Myfunctions.alert(InsuranceExpired.this, "Failed", "Could not load insurance types. Please try again.");
                }
            });
        } catch (Exception e) {
            // If starting the call throws, the dialog is closed so the screen is not left blocked.
            progressDialog.dismiss();
        }
    }

    /**
     * Builds the progress dialog once. Back and outside touches cannot cancel it, so each request
     * path must dismiss it itself.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialoglayout = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(InsuranceExpired.this, R.style.bottomSheet);
        progressDialog.setContentView(dialoglayout);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows one card per photo slot with its name, the picked file name and a sample image.
     * Tapping the image opens a zoomable preview of the sample. The select button opens the
     * chooser with the slot's position as request code.
     */
    class ListImageAdapter extends RecyclerView.Adapter<ListImageAdapter.ViewHolder> {
        Context context;
        ArrayList<InsurancePolicyImageResponse.SampleImagesBean.ImagesBean> items;

        public ListImageAdapter(Context context, ArrayList<InsurancePolicyImageResponse.SampleImagesBean.ImagesBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            final InsurancePolicyImageResponse.SampleImagesBean.ImagesBean imageItem = items.get(position);
            if (imageItem.getName() != null && !imageItem.getName().equals("")) {
                holder.nameText.setText(imageItem.getName());
            }
            // Name text is set only for non-empty values. The file name text is cleared when the
            // new item has none, so a reused view does not keep a previous file name.
            if (imageItem.getFile_name() != null && !imageItem.getFile_name().equals("")) {
                holder.fileNameText.setText(imageItem.getFile_name());
            } else {
                holder.fileNameText.setText("");
            }
            if (imageItem.getImage() != null && !imageItem.getImage().equals("")) {
                // getImage holds the slot's sample picture. Slots without one, such as the
                // defaults, show a bundled placeholder drawable.
                Picasso.with(context).load(imageItem.getImage()).into(holder.imageView);
            } else {
                Picasso.with(context).load(R.drawable.product_img).into(holder.imageView);
            }
            // The preview loads the sample image, not the file the user picked. Back and outside
            // touches cannot cancel the dialog; only the close icon dismisses it, and the download
            // icon is hidden.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    View dialoglayout = inflater.inflate(R.layout.adds_on_alert, null);
                    // The dialog layout animates to translation 0 after a 300 ms delay, over 300
                    // ms.
                    dialoglayout.animate().translationY(0).setStartDelay(300).setDuration(300).start();
                    final Dialog dialog = new Dialog(context, R.style.bottomSheet);
                    dialog.setContentView(dialoglayout);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    TouchImageView img = (TouchImageView) dialoglayout.findViewById(R.id.adds);
                    ImageView download = (ImageView) dialoglayout.findViewById(R.id.download);
                    ImageView cancel = (ImageView) dialoglayout.findViewById(R.id.close);
                    Picasso.with(context).load(imageItem.getImage()).into(img);
                    download.setVisibility(View.GONE);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            });
            holder.selectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured when the row is bound. notifyDataSetChanged rebinds
                    // rows after list changes, so the request code stays the current slot index.
                    select_photo(position);
                }
            });
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated without being attached, because RecyclerView adds it to the
            // parent itself.
            View view = LayoutInflater.from(context).inflate(R.layout.list_image_adapter, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Holds the four row views found once at creation, so binding does not search the layout
         * again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView nameText, fileNameText;
            Button selectButton;

            public ViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.vehicle_image);
                nameText = (TextView) itemView.findViewById(R.id.image_name);
                fileNameText = (TextView) itemView.findViewById(R.id.image_name_txt);
                selectButton = (Button) itemView.findViewById(R.id.select_image);
            }
        }
    }
}
