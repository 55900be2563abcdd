/*
 * Turns one attachment JSON object into a record: the constructor copies the id, URL, file name,
 * creation text and uploader, then takes the file extension from the URL and maps it to a numeric
 * type code through resolveType. Only position can change later, through a setter that returns the
 * object so calls can be chained.
 */
package me.norbebex.android.papion.model;

import org.json.JSONObject;

public class Attach
{
    /**
     * Stays at zero until setPosition is called, because nothing else in this class writes it.
     */
    private int position = 0;
    //type:
    /*
        100 => word
        101 => pdf
        102=>powerpoint
        104=>image
        106=>excel
        107=>other
     */
    int type;
    int rowType;
    int attachId;
    int isLocal;
    String url;
    String fileName;
    String createdAt;
    Member uploader;
    String extension;

    public Attach(JSONObject jsonObject) throws Exception
    {
        this.attachId = jsonObject.getInt("attach_id");
        // A missing or JSON-null is_local becomes 0, while a missing attach_id, attach_url,
        // filename, created_at, uname or user_id makes the constructor throw.
        this.isLocal = !jsonObject.isNull("is_local") ? jsonObject.getInt("is_local") : 0;
        this.url = jsonObject.getString("attach_url");
        this.fileName = jsonObject.getString("filename");
        this.createdAt = jsonObject.getString("created_at");
        // The extension is the text after the last dot anywhere in the URL, e.g. "files/a.b.docx"
        // gives "docx"; a URL without a dot yields the whole URL, which then falls to the default
        // type.
        this.extension = url.split("\\.")[url.split("\\.").length - 1];
        this.rowType = 100;
        this.uploader = new Member(jsonObject.getString("uname"), jsonObject.getInt("user_id"));

        resolveType(extension);
    }

    private void resolveType(String extension)
    {
        // Matching is exact and case-sensitive, so "PDF" or "JPG" get the default code 107.
        switch(extension)
        {
            case "doc":
            case "docx":
                type = 100;
                break;
            case "pdf":
                type = 101;
                break;
            case "ppt":
                type = 102;
                break;
            case "csv":
            case "xcl":
                type = 106;
                break;
            case "jpg":
            case "jpeg":
            case "gif":
            case "png":
                type = 104;
                break;
            default:
                type = 107;
                break;
        }
    }
    public int getAttachId()
    {
        return this.attachId;
    }
    public String getUrl()
    {
        return this.url;
    }
    public int getType()
    {
        return this.type;
    }
    public int getRowType()
    {
        return this.rowType;
    }
    public Member getUploader()
    {
        return this.uploader;
    }
    public String getFileName(){return this.fileName;}
    public String getCreatedAt()
    {
        return this.createdAt;
    }
    public Attach setPosition(int position){
        this.position  = position;
        return this;
    }
    public int getPosition(){return this.position;}
    public int isLocal()
    {
        return this.isLocal;
    }
}
