"""The JSON shape of an app response bean, read from its fields in src/main/java (used by build-data.py)."""
import re,os,json,sys
root=os.path.join(os.path.dirname(os.path.abspath(__file__)),'..','..','..','src','main','java')
idx={}
for dp,dn,fn in os.walk(root):
    for f in fn:
        if f.endswith(('.java','.kt')):
            idx.setdefault(f.rsplit('.',1)[0],[]).append(os.path.join(dp,f))
src_cache={}
NEAR=[]; FOUND={}
def src(p):
    if p not in src_cache: src_cache[p]=open(p,errors='replace').read()
    return src_cache[p]
def class_body(name):
    """return (body text, superclass) for class `name`, top-level or nested anywhere"""
    pat=re.compile(r'\bclass\s+'+re.escape(name)+r'\b([^{]*)\{')
    # the class the referring file imports, else one of its package (several packages declare a "Response")
    near=NEAR[-1] if NEAR else ''
    imp=re.search(r'^import\s+([\w.]+)\.'+re.escape(name)+r'\s*;?\s*$',src(near),re.M) if near else None
    def rank(p):
        if imp and os.path.dirname(p).endswith(os.sep+imp.group(1).replace('.',os.sep)): return 0
        return 1 if os.path.dirname(p)==os.path.dirname(near) else 2
    cands=([near] if near else [])+sorted(idx.get(name,[]),key=rank)+[p for ps in idx.values() for p in ps]  # a nested class first
    seen=set()
    for p in cands:
        if p in seen: continue
        seen.add(p)
        s=src(p)
        m=pat.search(s)
        FOUND[name]=p
        if p.endswith('.kt'):
            k=kt_class(s,name)
            if k: return k
        if not m: continue
        i=m.end(); depth=1; j=i
        while depth and j<len(s):
            c=s[j]
            if c=='{': depth+=1
            elif c=='}': depth-=1
            j+=1
        ext=re.search(r'extends\s+([\w.]+)',m.group(1))
        kt = p.endswith('.kt')
        return s[i:j-1], (ext.group(1).split('.')[-1] if ext else None), kt, m.group(1)
    return None
def balanced(s,i,o,c):
    """index after the bracket that closes s[i] (an opening o)"""
    depth=0
    for j in range(i,len(s)):
        if s[j]==o: depth+=1
        elif s[j]==c:
            depth-=1
            if not depth: return j+1
    return len(s)
def kt_class(s,name):
    """a Kotlin class, with or without a body: (body, supertype, True, '(ctor) : supertypes')"""
    m=re.search(r'\bclass\s+'+re.escape(name)+r'\b(?:\s*<[^>]*>)?\s*(?:(?:private|internal|public)?\s*constructor\s*)?',s)
    if not m: return None
    i=m.end(); ctor=''
    if s[i:i+1]=='(':
        j=balanced(s,i,'(',')'); ctor=s[i:j]; i=j
    r=re.match(r'\s*(:\s*[^{\n]*(?:\n\s*,[^{\n]*)*)?\s*',s[i:])
    sup_text=r.group(1) or ''; i+=r.end(); body=''
    if s[i:i+1]=='{':
        j=balanced(s,i,'{','}'); body=s[i+1:j-1]
    sup=re.search(r':\s*(\w+)\s*\(',sup_text)
    return body,(sup.group(1) if sup else None),True,ctor+sup_text
def top_level(body):
    out=[];depth=0;cur=''
    for c in body:
        if c=='{':
            depth+=1
            if depth==1: out.append(cur); cur=''
            continue
        if c=='}': depth-=1; continue
        if depth==0: cur+=c
    out.append(cur)
    return '\n'.join(out)
SKIP={'Gson','Context','View','Throwable','Exception'}
NUMS={'int':0,'long':0,'Integer':0,'Long':0,'short':0,'float':0.0,'double':0.0,'Float':0.0,'Double':0.0,'Int':0}
def sample_str(n):
    """A String field's sample: a time, an empty address, readable text, a date, or else "0" (safe to parse)."""
    ln=n.lower()
    if re.search(r'(unix|_ts$|timestamp|closing_time|start_time|end_time)',ln): return '$now+86400'
    if re.search(r'(image|url|link|flag|photo|logo|icon|banner|path|pdf|video|thumb)',ln): return ''
    if re.search(r'(amount|cash|balance|bonus|fee|prize|price|credit|point|percent|total|count|rank|number|max|min|limit|_id$|^id$|key$|time|duration|level|version|size|score|status|type|is_|win)',ln): return '0'
    if re.search(r'(name|title|text|msg|message|desc|label|venue|city|state|country|address|email|question|answer|info|note|reason|result|tag|heading|content|detail)',ln): return n
    if re.search(r'date',ln): return '2025-01-01 10:00:00'
    return '0'
def gen(name,depth=0,stack=()):
    if depth>6 or name in stack: return {}
    cb=class_body(name)
    if not cb: return {}
    body,sup,kt,hdr=cb
    NEAR.append(FOUND[name])
    try: return gen_fields(name,body,sup,kt,hdr,depth,stack)
    finally: NEAR.pop()
def gen_fields(name,body,sup,kt,hdr,depth,stack):
    out={}
    if sup and sup not in ('Object','PollViewModel','JsonRequestBody','BaseObservable','BaseResponseBean'): out.update(gen(sup,depth,stack+(name,)))
    if kt:
        # kotlin data class params + properties
        ctor=re.search(r'\(([\s\S]*)\)', hdr)
        text=(ctor.group(1) if ctor else '')+'\n'+top_level(body)
        for m in re.finditer(r'(?:@field:\w+\(\s*"(\w+)"\s*\)|@SerializedName\(\s*"(\w+)"\s*\)|@\w+\(\s*"(\w+)"\s*\))?\s*(?:(?:private|public|internal|override|open|lateinit)\s+)*va[lr]\s+(\w+)\s*:\s*([\w.<>?, ]+?)\s*(?:=|,|\n|\))',text):
            key=m.group(1) or m.group(2) or m.group(3) or m.group(4); out[key]=val(m.group(5).replace('?','').strip(),key,depth,stack+(name,))
        return out
    tl=top_level(body)
    for m in re.finditer(r'(?:@SerializedName\(\s*(?:value\s*=\s*)?"(\w+)"[^)]*\)\s*|@\w+(?:\([^)]*\))?\s*)*(?:(?:public|private|protected|transient|final)\s+)+([\w.]+(?:<[\w.<>, ?]+>)?(?:\[\])?)\s+(\w+)\s*(?:=\s*([^;]+))?;',tl):
        if 'static' in tl[max(0,m.start()-30):m.start()+len(m.group(0))].split('\n')[-1] and ' static ' in m.group(0): continue
        if re.search(r'\bstatic\b',m.group(0)): continue
        key=m.group(1) or m.group(3)
        out[key]=val(m.group(2),key,depth,stack+(name,))
    # "public String a, b, c;" declares several fields of one type
    for m in re.finditer(r'(?:(?:public|private|protected|transient|final)\s+)+([\w.]+(?:<[\w.<>, ?]+>)?(?:\[\])?)\s+(\w+(?:\s*,\s*\w+)+)\s*;',tl):
        if re.search(r'\bstatic\b',tl[tl.rfind('\n',0,m.start())+1:m.start()]): continue
        for key in re.split(r'\s*,\s*',m.group(2)):
            out.setdefault(key,val(m.group(1),key,depth,stack+(name,)))
    return out
def val(t,key,depth,stack):
    t=t.strip()
    base=t.split('<')[0].split('.')[-1]
    if t.endswith('[]'): return [val(t[:-2],key,depth+1,stack)]
    if base in NUMS: return NUMS[base]
    if base in ('boolean','Boolean'): return False
    if base in ('String','CharSequence','Object','Any'): return sample_str(key)
    if base in ('List','ArrayList','MutableList','Collection','LinkedList','Set','HashSet'):
        inner=t[t.index('<')+1:t.rindex('>')] if '<' in t else 'String'
        return [val(inner,key,depth+1,stack)]
    if base in ('Map','HashMap','LinkedHashMap','JsonObject','JSONObject','JsonElement'): return {}
    if base in SKIP: return None
    return gen(base,depth+1,stack)
if __name__=='__main__':  # python3 beans.py BeanName ... prints the JSON shape
    for n in sys.argv[1:]:
        print(n, json.dumps(gen(n),indent=1))
